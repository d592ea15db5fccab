/*
 * Observer for home-screen results that copies a HomeDataModel into two places. Its string fields
 * are saved in the default PreferenceStore and also posted to the activity's LandingViewModel
 * LiveData fields for the landing screen to observe. A null model shows a short error toast
 * instead.
 */
package app.landing;

import android.widget.Toast;

import app.prefs.PreferenceStore;
import com.norvivel.earncash.common.TaskHuntApplication;
import com.norvivel.earncash.landing.LandingActivity;
import com.norvivel.earncash.models.HomeDataModel;

import androidx.lifecycle.Observer;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.Triple;

public final class HomeDataObserver<T> implements Observer {
    public final LandingActivity activity;

    @Override
    public void onChanged(Object it) {
        // Only the pair's second element is read; the first element is ignored.
        HomeDataModel data = (HomeDataModel) ((Pair) it).getSecond();
        if (data != null) {
            // The view model is fetched before anything is saved. If it is null, the call ends
            // with a NullPointerException.
            LandingViewModel viewModel = LandingActivity.viewModelOf(this.activity);
            if (viewModel == null) {
                throw null;
            }
            PreferenceStore instance = PreferenceStore.getDefault();
            // Each key gets its own edit and apply, so the writes are queued asynchronously one by
            // one rather than as one batch. A getter that returns null removes that key, because
            // SharedPreferences treats putString with null as remove.
            instance.preferences.edit().putString("KEY_MY_IMAGE", data.getImage()).apply();
            instance.preferences.edit().putString("KEY_MY_NAME", data.getName()).apply();
            instance.preferences.edit().putString("KEY_MY_UID", data.getUserId()).apply();
            instance.preferences.edit().putString("KEY_MIN_TRANSFER_AMOUNT", data.getMintransferAmount()).apply();
            instance.preferences.edit().putString("KEY_WALLET_BALANCE", data.getWalletAmount()).apply();
            instance.preferences.edit().putString("KEY_EARNED_AMOUNT", data.getTotal_earned_amount()).apply();
            instance.preferences.edit().putString("KEY_TRANSFERRED_AMOUNT", data.getTotal_transferred_amount()).apply();
            instance.preferences.edit().putString("KEY_WALLET_BALANCE", data.getWalletAmount()).apply();
            instance.preferences.edit().putString("KEY_COINS", data.getCoin()).apply();
            instance.preferences.edit().putString("KEY_INVITE_URL", data.getInviteUrl()).apply();
            // postValue queues each update for the main thread, so this can run on any thread and
            // observers see the values later. If one field is posted several times before
            // delivery, only the last value is delivered.
            viewModel.walletAmount.postValue(data.getWalletAmount());
            String minTransferAmount = data.getMintransferAmount();
            viewModel.minTransferAmount.postValue(minTransferAmount);
            String maxtransferAmount = data.getMaxtransferAmount();
            viewModel.maxTransferAmount.postValue(maxtransferAmount);
            String earnedAmount = data.getTotal_earned_amount();
            viewModel.earnedAmount.postValue(earnedAmount);
            String transferredAmount = data.getTotal_transferred_amount();
            viewModel.transferredAmount.postValue(transferredAmount);
            viewModel.inviteText.postValue(data.getInviteText());
            String availableOffer = data.getAvailable_offer();
            viewModel.availableOffer.postValue(availableOffer);
            String availablePoint = data.getAvailable_point();
            viewModel.availablePoint.postValue(availablePoint);
            Integer pendingCount = data.getPending_transactions_count();
            // For example, a pending count of 3 posts (true, phone number, pending amount). A
            // count of 0 or a null count becomes null here, which posts (false, null, null).
            Number count = pendingCount != null ? (Number) pendingCount : 0;
            if ((((Number) count).intValue() != 0 ? 1 : 0) == 0) {
                count = null;
            }
            if (count != null) {
                count.intValue();
                viewModel.transferRequestLive.postValue(new Triple<Boolean, String, String>(true, data.getTransfer_request_phone_number(), data.getPending_transfer_amount()));
            } else {
                viewModel.transferRequestLive.postValue(new Triple<Boolean, String, String>(false, null, null));
            }
        } else {
            // The toast uses the application context, so it does not depend on the activity still
            // being shown.
            if (!StringsKt.isBlank("Something Went Wrong!")) {
                Toast.makeText(TaskHuntApplication.appContext, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public HomeDataObserver(LandingActivity homePage) {
        this.activity = homePage;
    }
}
