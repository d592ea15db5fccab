/*
 * Turns the offer list's share callback into LiveData: each action posts a banner/text pair to the
 * view model's pair LiveData, with a null banner or text replaced by an empty string.
 */
package app.offerwall;

import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;

public final class OfferActionBridge implements OfferAdapter.OfferActionListener {
    public final OfferListViewModel host;

    public OfferActionBridge(OfferListViewModel shareHost) {
        this.host = shareHost;
    }

    @Override
    public void onOfferAction(String banner, String text) {
        MutableLiveData<Pair<String, String>> shareData = this.host.getPairLiveData();
        banner = banner == null ? "" : banner;
        // postValue hands the pair to the main thread; if several pairs arrive before it runs,
        // observers see only the last one.
        shareData.postValue(new Pair<>(banner, text == null ? "" : text));
    }
}
