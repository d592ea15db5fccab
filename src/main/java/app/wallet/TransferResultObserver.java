/*
 * Handles the result of a transfer request. It hides the loader that TransferConfirmAction showed,
 * toasts the response message when it is present, and asks the main view model to refresh home
 * data. If the result is null, or the refresh call returns null, a generic something_went_wrong
 * toast is shown.
 */
package app.wallet;

import android.widget.LinearLayout;
import android.widget.Toast;

import com.norvivel.earncash.R;
import com.norvivel.earncash.common.TaskHuntApplication;
import com.norvivel.earncash.models.StatusMessageModel;

import app.ViewIds;

import androidx.lifecycle.Observer;
import app.utils.Utils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TransferResultObserver<T> implements Observer {
    /**
     * The fragment is reached through the chain action.listener.fragment.
     */
    public final TransferClickListener.TransferConfirmAction action;

    public TransferResultObserver(TransferClickListener.TransferConfirmAction transferConfirmAction) {
        this.action = transferConfirmAction;
    }

    @Override
    public void onChanged(Object value) {
        StatusMessageModel statusMessageModel = (StatusMessageModel) value;
        LinearLayout linearLayout = (LinearLayout) this.action.listener.fragment.findCachedView(ViewIds.ll_loader);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_loader");
        // The loader is hidden first, so it disappears whether the request succeeded or failed.
        Utils.hide(linearLayout);
        String message;
        if (statusMessageModel != null) {
            message = statusMessageModel.getMessage();
            // A null or blank response message skips its toast, but the refresh below still runs.
            if (!(message == null || StringsKt.isBlank(message))) {
                Toast.makeText(TaskHuntApplication.appContext, message, Toast.LENGTH_SHORT).show();
            }
            // A null return from fetchHomeData falls through to the generic toast. In that case
            // both the response message and the error toast can appear.
            if (this.action.listener.fragment.getMainViewModel().fetchHomeData() != null) {
                return;
            }
        } 
        message = this.action.listener.fragment.getString(R.string.something_went_wrong);
        if (!(message == null || StringsKt.isBlank(message))) {
            Toast.makeText(TaskHuntApplication.appContext, message, Toast.LENGTH_SHORT).show();
        }
    }
}
