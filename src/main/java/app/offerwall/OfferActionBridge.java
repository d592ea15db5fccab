package app.offerwall;

/**
 * Passes offer share content to the host's share LiveData.
 */
public final class OfferActionBridge implements OfferAdapter.OfferActionListener {
    public final ShareHost host;

    public OfferActionBridge(ShareHost shareHost) {
        this.host = shareHost;
    }

    @Override
    public void onOfferAction(String banner, String text) {
        h.q.q shareData = this.host.this$0.shareData;
        // Nulls become empty strings so observers always get two non-null values.
        banner = banner == null ? "" : banner;
        shareData.a(new l.g_2(banner, text == null ? "" : text));
    }
}
