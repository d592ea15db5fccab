/*
 * Holds layout view ids as named int constants, each copied from the generated R.id field of the
 * same name when the class initialises. The screens and observers in this code pass these
 * constants to their cached lookups. If a layout id is renamed, the build fails here rather than a
 * lookup returning a null view at run time. The class has only static members and is never
 * instantiated.
 */
package app;

import com.norvivel.earncash.R;

/**
 * View ids the screens look up, by the names the layouts give them.
 */
public final class ViewIds {
    /**
     * The values are plain copies, so they follow R.id on every build. The names keep the layouts'
     * own spelling, with underscores and camel case mixed, so searching for an XML id finds its
     * constant.
     */
    public static final int btn_offer_cta = R.id.btn_offer_cta;
    public static final int btn_transfer = R.id.btn_transfer;
    public static final int dialogButtonNo = R.id.dialogButtonNo;
    public static final int dialogButtonYes = R.id.dialogButtonYes;
    /**
     * LandingActivity.onCreate looks this up, together with toolbar, viewPager and tv_balance,
     * through findCachedView, which keeps each found view in its cache.
     */
    public static final int drawer_layout = R.id.drawer_layout;
    public static final int earnings_swipe_refresh = R.id.earnings_swipe_refresh;
    public static final int et_amount = R.id.et_amount;
    public static final int et_phone_no = R.id.et_phone_no;
    public static final int invite_banner = R.id.invite_banner;
    public static final int invite_to_earn_txt = R.id.invite_to_earn_txt;
    public static final int invite_to_earn_upto = R.id.invite_to_earn_upto;
    public static final int iv_offer_banner = R.id.iv_offer_banner;
    public static final int iv_offer_logo = R.id.iv_offer_logo;
    public static final int iv_share = R.id.iv_share;
    public static final int iv_step_icon = R.id.iv_step_icon;
    public static final int ll_loader = R.id.ll_loader;
    public static final int ll_request_in_progress = R.id.ll_request_in_progress;
    public static final int more = R.id.more;
    public static final int nav_avail_offer_info = R.id.nav_avail_offer_info;
    public static final int nav_avail_point_info = R.id.nav_avail_point_info;
    public static final int offer_swipe_refresh = R.id.offer_swipe_refresh;
    public static final int popup_title = R.id.popup_title;
    public static final int popup_txt = R.id.popup_txt;
    public static final int progress_bar = R.id.progress_bar;
    public static final int progress_tv = R.id.progress_tv;
    public static final int rb_offer_rating = R.id.rb_offer_rating;
    /**
     * ReferralActivity reads this id and skip_btn through findCachedViewById. It casts this view
     * to PinEntryEditText, so any other view class under this id fails with a ClassCastException.
     */
    public static final int referral_code_edit = R.id.referral_code_edit;
    public static final int referrer_code = R.id.referrer_code;
    public static final int rl_loader = R.id.rl_loader;
    public static final int rv_earnings = R.id.rv_earnings;
    public static final int rv_offers = R.id.rv_offers;
    public static final int rv_steps = R.id.rv_steps;
    public static final int share_via_all = R.id.share_via_all;
    public static final int share_via_fb = R.id.share_via_fb;
    public static final int share_via_whatsapp = R.id.share_via_whatsapp;
    public static final int skip_btn = R.id.skip_btn;
    public static final int toolbar = R.id.toolbar;
    /**
     * findCachedView falls back to the drawer header when the content view lacks an id, so the
     * balance text may sit in either place.
     */
    public static final int tv_balance = R.id.tv_balance;
    public static final int tv_cta = R.id.tv_cta;
    public static final int tv_data_1 = R.id.tv_data_1;
    public static final int tv_data_2 = R.id.tv_data_2;
    public static final int tv_data_3 = R.id.tv_data_3;
    public static final int tv_data_4 = R.id.tv_data_4;
    public static final int tv_date = R.id.tv_date;
    public static final int tv_desc = R.id.tv_desc;
    public static final int tv_invite_desc = R.id.tv_invite_desc;
    public static final int tv_no_data = R.id.tv_no_data;
    public static final int tv_offer_action = R.id.tv_offer_action;
    public static final int tv_offer_description = R.id.tv_offer_description;
    public static final int tv_offer_name = R.id.tv_offer_name;
    public static final int tv_offer_payout = R.id.tv_offer_payout;
    public static final int tv_offer_tagline = R.id.tv_offer_tagline;
    public static final int tv_share_fb = R.id.tv_share_fb;
    public static final int tv_share_others = R.id.tv_share_others;
    public static final int tv_share_whatsapp = R.id.tv_share_whatsapp;
    public static final int tv_step_headline = R.id.tv_step_headline;
    public static final int tv_step_payout = R.id.tv_step_payout;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_total_earned = R.id.tv_total_earned;
    public static final int tv_total_transferred = R.id.tv_total_transferred;
    public static final int tv_wallet_balance = R.id.tv_wallet_balance;
    public static final int viewPager = R.id.viewPager;
    /**
     * TransferLimitObserver picks tv_min_transfer for mode 0 and tv_max_transfer for any other
     * mode, looking the view up through the wallet fragment's findCachedView.
     */
    public static final int tv_min_transfer = R.id.tv_min_transfer;
    public static final int tv_max_transfer = R.id.tv_max_transfer;

    /**
     * Private and empty, so the constants are reached only statically.
     */
    private ViewIds() {
    }
}
