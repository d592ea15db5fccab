package app.landing;

import androidx.lifecycle.LiveData;

import app.api.ApiClient;
import app.api.ApiService;
import app.data.repository.HomeCallback;
import app.data.repository.HomeHolder;
import app.prefs.PreferenceStore;

import com.norvivel.earncash.models.HomeDataModel;

import h.q.q;
import h.q.y;

import l.s.c.h_2;

/**
 * Holds data of Home Screen, Fetched from Network Side.
 */
public final class LandingViewModel extends y {
	public final q<l.j_2<Boolean, String, String>> transferRequestLive = new q<>();
	public final q<String> walletAmount = new q<>();
	public final q<String> earnedAmount = new q<>();
	public final q<String> transferredAmount = new q<>();
	public final q<String> minTransferAmount = new q<>();
	public final q<String> maxTransferAmount = new q<>();
	public final q<String> inviteText = new q<>();
	public final q<String> availableOffer = new q<>();
	public final q<String> availablePoint = new q<>();
	public final q<l.g_2<String, String>> homeDataLive = new q<>();

	public final HomeHolder repository = new HomeHolder();

	/**
	 * Requests home data using the stored FCM token and returns the holder's live result. The
	 * callback posts into that live data when the request completes.
	 */
	public final LiveData<l.g_2<Boolean, HomeDataModel>> fetchHomeData() {
		HomeHolder holder = this.repository;
		if (holder == null) {
			throw null;
		} else {
			// The token comes from the non-deleting store, so it survives the logout clear. A
			// missing token is sent as an empty string.
			String fcmToken = PreferenceStore.getNonDeleting().preferences.getString("FCM_TOKEN", "");
			ApiService apiService = ApiClient.getApiService();
			h_2.b(fcmToken, "fcmToken");
			apiService.getHome(fcmToken).a(new HomeCallback(holder));
			return holder.homeResult;
		}
	}
}
