/*
 * Observer for the available-point text that writes non-blank text into nav_avail_point_info and
 * shows that view, and hides the view when the text is blank.
 */
package app.landing;

import android.widget.TextView;

import com.norvivel.earncash.landing.LandingActivity;

import app.ViewIds;

import androidx.lifecycle.Observer;
import app.utils.Utils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NavPointInfoObserver<T> implements Observer {
    public final LandingActivity activity;

    @Override
    public void onChanged(Object it) {
        // A non-String value fails the cast and a null value throws here.
        String text = ((String) it).toString();
        String info;
        // Blank text is treated as absent and hides the view instead of showing it.
        if (!StringsKt.isBlank(text)) {
            info = text;
        } else {
            info = null;
        }
        if (info != null) {
            TextView navAvailPointInfo = (TextView) this.activity.findCachedView(ViewIds.nav_avail_point_info);
            Intrinsics.checkNotNullExpressionValue(navAvailPointInfo, "nav_avail_point_info");

            // The text is set before the view is shown. Hiding the view leaves the old text in
            // place until the next non-blank value.
            navAvailPointInfo.setText(info);
            TextView shownView = (TextView) this.activity.findCachedView(ViewIds.nav_avail_point_info);
            Intrinsics.checkNotNullExpressionValue(shownView, "nav_avail_point_info");
            Utils.show(shownView);
        } else {
            TextView hiddenView = (TextView) this.activity.findCachedView(ViewIds.nav_avail_point_info);
            Intrinsics.checkNotNullExpressionValue(hiddenView, "nav_avail_point_info");
            Utils.hide(hiddenView);
        }
    }

    public NavPointInfoObserver(LandingActivity homePage) {
        this.activity = homePage;
    }


}
