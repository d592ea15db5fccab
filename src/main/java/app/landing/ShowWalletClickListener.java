/*
 * Click listener that smoothly moves the landing pager to page index 2, the page the nav_wallet
 * item and CloseDrawerClickListener also select, with no connectivity check.
 */
package app.landing;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.norvivel.earncash.landing.LandingActivity;

import app.ViewIds;

public final class ShowWalletClickListener implements View.OnClickListener {
    public final LandingActivity activity;

    @Override
    public final void onClick(View v) {
        ((ViewPager) this.activity.findCachedView(ViewIds.viewPager)).setCurrentItem(2, true);
    }


    public ShowWalletClickListener(LandingActivity homePage) {
        this.activity = homePage;
    }

}
