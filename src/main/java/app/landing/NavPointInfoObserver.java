package app.landing;

import android.widget.TextView;

import com.norvivel.earncash.landing.LandingActivity;

import app.ViewIds;

import h.q.r;
import h.y.t;

import l.s.c.h_2;

/**
 * Observer that shows the point info line in the drawer when text is present, and hides the view
 * otherwise.
 */
public final class NavPointInfoObserver<T> implements r {
    public final LandingActivity activity;

    @Override
    public void a(Object it) {
        String format = ((String) it).toString();
        String text = format;
        String str;
        // Text that passes the check is treated as absent and hides the view instead of showing
        // it.
        if (!l.w.g_2.b(text)) {
            str = text;
        } else {
            str = null;
        }
        if (str != null) {
            TextView navAvailPointInfo = (TextView) this.activity.findCachedView(ViewIds.nav_avail_point_info);
            h_2.b(navAvailPointInfo, "nav_avail_point_info");

            navAvailPointInfo.setText(str);
            TextView shownView = (TextView) this.activity.findCachedView(ViewIds.nav_avail_point_info);
            h_2.b(shownView, "nav_avail_point_info");
            // The view is made visible only after its text is set.
            t.c(shownView);
        } else {
            TextView hiddenView = (TextView) this.activity.findCachedView(ViewIds.nav_avail_point_info);
            h_2.b(hiddenView, "nav_avail_point_info");
            t.a(hiddenView);
        }
    }

    public NavPointInfoObserver(LandingActivity homePage) {
        this.activity = homePage;
    }


}
