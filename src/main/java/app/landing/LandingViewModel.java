/*
 * View model that starts the home-data request and holds one LiveData field per home value.
 * fetchHomeData only starts the request, and HomeDataObserver later fills these fields from the
 * fetched result.
 */
package app.landing;

import androidx.lifecycle.LiveData;

import app.api.ApiClient;
import app.api.ApiService;
import app.data.repository.HomeCallback;
import app.data.repository.HomeHolder;
import app.prefs.PreferenceStore;

import com.norvivel.earncash.models.HomeDataModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.Triple;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds data of Home Screen, Fetched from Network Side.
 */
public final class LandingViewModel extends ViewModel {
	/**
	 * Holds (pending flag, phone number, pending amount); HomeDataObserver posts (false, null,
	 * null) when nothing is pending.
	 */
	public final MutableLiveData<Triple<Boolean, String, String>> transferRequestLive = new MutableLiveData<>();
	public final MutableLiveData<String> walletAmount = new MutableLiveData<>();
	public final MutableLiveData<String> earnedAmount = new MutableLiveData<>();
	public final MutableLiveData<String> transferredAmount = new MutableLiveData<>();
	public final MutableLiveData<String> minTransferAmount = new MutableLiveData<>();
	public final MutableLiveData<String> maxTransferAmount = new MutableLiveData<>();
	public final MutableLiveData<String> inviteText = new MutableLiveData<>();
	public final MutableLiveData<String> availableOffer = new MutableLiveData<>();
	public final MutableLiveData<String> availablePoint = new MutableLiveData<>();
	public final MutableLiveData<Pair<String, String>> homeDataLive = new MutableLiveData<>();

	public final HomeHolder repository = new HomeHolder();

	public final LiveData<Pair<Boolean, HomeDataModel>> fetchHomeData() {
		HomeHolder holder = this.repository;
		if (holder == null) {
			throw null;
		} else {
			// The FCM token is read from the non-deleting store, which the logout path's clear of
			// the default store does not touch. A missing token falls back to the empty default.
			String fcmToken = PreferenceStore.getNonDeleting().preferences.getString("FCM_TOKEN", "");
			ApiService apiService = ApiClient.getApiService();
			Intrinsics.checkNotNullExpressionValue(fcmToken, "fcmToken");
			// The call is enqueued and runs asynchronously, so this method returns
			// holder.homeResult at once. HomeCallback delivers the result into it later.
			apiService.getHome(fcmToken).enqueue(new HomeCallback(holder));
			return holder.homeResult;
		}
	}
}
