/*
 * Handles drawer menu selections on the landing screen. A known item opens a screen, switches the
 * pager, logs out, opens the store page or opens a web page, and then the drawer is closed. Items
 * gated by checkConnectivityOf return early when it reports no connection, leaving the drawer as
 * it is.
 */
package app.landing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.norvivel.earncash.R;
import com.norvivel.earncash.common.TaskHuntApplication;
import com.norvivel.earncash.earnings.EarningsFragment;
import com.norvivel.earncash.invite.InviteActivity;
import com.norvivel.earncash.landing.LandingActivity;
import com.norvivel.earncash.login.LoginActivity;
import com.google.android.material.navigation.NavigationView;

import app.prefs.PreferenceStore;

import app.ViewIds;

import app.utils.Utils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
	public final LandingActivity activity;

	@Override
	public final boolean onNavigationItemSelected(MenuItem it) {
		Intrinsics.checkNotNullParameter(it, "it");
		switch (it.getItemId()) {
			case R.id.invite:
				if (LandingActivity.checkConnectivityOf(this.activity, true)) {
					Activity launcher = this.activity;
					Intrinsics.checkNotNullParameter(launcher, "activity");
					launcher.startActivity(new Intent(launcher, InviteActivity.class));
					break;
				} else {
					return true;
				}
			case R.id.logout:
				Activity current = this.activity;
				Intrinsics.checkNotNullParameter(current, "activity");
				String token = PreferenceStore.getDefault().preferences.getString("token", "");
				// For example, a stored token "abc" triggers logout. A missing or empty token, or
				// "null" in any letter case, leaves the session untouched and only closes the
				// drawer.
				boolean noToken = token == null || token.length() == 0 || StringsKt.equals(token, "null", true);
				if (!noToken) {
					PreferenceStore store = PreferenceStore.getDefault();
					// Clears every key in the default store, including the token and the saved
					// home values. The non-deleting store is not cleared here.
					store.preferences.edit().clear().apply();
					Intent loginIntent = new Intent(current, LoginActivity.class);
					// These flags start LoginActivity in a fresh task with the old task cleared,
					// and finish() also ends this activity, so Back does not return to the landing
					// screen.
					loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					loginIntent.putExtra("logout", "logout");
					current.startActivity(loginIntent);
					current.finish();
				}
				break;
			case R.id.nav_earning_report:
				if (LandingActivity.checkConnectivityOf(this.activity, true)) {
					Activity reportActivity = this.activity;
					Intrinsics.checkNotNullParameter(reportActivity, "activity");
					Intent reportIntent = new Intent(reportActivity, EarningsFragment.class);
					reportActivity.startActivity(reportIntent);
					break;
				} else {
					return true;
				}
			case R.id.nav_wallet:
				if (LandingActivity.checkConnectivityOf(this.activity, true)) {
					((ViewPager) this.activity.findCachedView(ViewIds.viewPager)).setCurrentItem(2, true);
					break;
				} else {
					return true;
				}
			case R.id.nav_rate:
				if (LandingActivity.checkConnectivityOf(this.activity, true)) {
					Context context = this.activity;
					if (context == null) {
						break;
					}


					// The package name comes from the application context, so the store link
					// points at this installed app.
					String packageName = TaskHuntApplication.appContext.getPackageName();
					try {
						// The market: URI is tried first. If no app handles it, the https store
						// page is tried, and any failure there is ignored.
						context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
					} catch (ActivityNotFoundException e) {
						try {
							context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
						} catch (Exception ex) {
						}
					}

					break;
				} else {
					return true;
				}
			case R.id.nav_tos:
				// The terms and privacy items open their URLs with no connectivity check, unlike
				// the other gated items.
				Utils.openUrl(this.activity, "https://app-docs.example/terms-of-usage/");
				break;

			case R.id.nav_privacy_policy:
				Utils.openUrl(this.activity, "https://app-docs.example/privacy-policy/");
				break;
			default:
				// Unknown item ids return without closing the drawer.
				return true;
		}
		((DrawerLayout) this.activity.findCachedView(ViewIds.drawer_layout)).close();
		// Returning true tells NavigationView to show the item as selected; every path in this
		// method returns true.
		return true;
	}

	public NavigationItemListener(LandingActivity homePage) {
		this.activity = homePage;
	}

}
