/*
 * Click listener that runs only when checkConnectivityOf reports a connection. It then smoothly
 * moves the landing pager to page index 2 and closes the navigation drawer.
 */
package app.landing;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.norvivel.earncash.landing.LandingActivity;

import app.ViewIds;

public final class CloseDrawerClickListener implements View.OnClickListener {
    public final LandingActivity activity;

    @Override
    public final void onClick(View v) {
        boolean connected = LandingActivity.checkConnectivityOf(this.activity, true);
        // When offline, the pager page and the drawer are both left unchanged.
        if (!connected) {
            return;
        }
        ((ViewPager) this.activity.findCachedView(ViewIds.viewPager)).setCurrentItem(2, true);
        ((DrawerLayout) this.activity.findCachedView(ViewIds.drawer_layout)).close();
    }


    public CloseDrawerClickListener(LandingActivity homePage) {
        this.activity = homePage;
    }

}
