/*
 * Click listener that shares the app logo drawable together with the stored text by launching a
 * coroutine that calls ShareCoroutine.shareDrawableOnWhatsApp.
 */
package app.invite;

import android.view.View;

import com.norvivel.earncash.R;
import com.norvivel.earncash.invite.InviteActivity;

import app.share.ShareCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

public final class ShareLogoClickListener implements View.OnClickListener  {
    public final InviteActivity activity;

    public final String shareText;

    @Override
    public final void onClick(View it) {
        InviteActivity context = this.activity;
        // The drawable is handed over by resource id, not as a loaded image.
        int logo = R.drawable.logo;
        String shareText = this.shareText;
        // Both arguments are checked before the launch, so a null activity or text throws on the
        // click itself rather than inside the coroutine.
        Intrinsics.checkNotNullParameter(context, "context");
        // Each click builds a new scope on the main dispatcher, so the coroutine starts on the
        // main thread and is not bound to the activity's lifecycle.
        Intrinsics.checkNotNullParameter(shareText, "shareText");
        // share the logo together with the text from a coroutine
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ShareCoroutine.INSTANCE.shareDrawableOnWhatsApp(context, logo, shareText, continuation));
    }

    public ShareLogoClickListener(InviteActivity inviteActivity, String shareText) {
        this.activity = inviteActivity;
        this.shareText = shareText;

    }
}
