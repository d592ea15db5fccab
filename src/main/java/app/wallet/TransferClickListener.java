/*
 * Handles a transfer click. It reads the phone and amount fields and validates them against the
 * wallet balance and the min and max limits held in the main view model. On success it shows a
 * confirmation popup. Answering that popup runs TransferConfirmAction, which shows the loader and
 * sends the request through ApiClient. It then observes the result with TransferResultObserver,
 * bound to the fragment's view lifecycle. The fields are read again when the confirmation is
 * answered, so the text present at that moment is what gets sent.
 */
package app.wallet;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.norvivel.earncash.R;
import com.norvivel.earncash.common.TaskHuntApplication;
import com.norvivel.earncash.wallet.WalletFragment;

import app.ViewIds;
import app.api.ApiClient;
import app.data.repository.EmptyHolder;
import app.data.repository.StatusMessageCallback;
import app.share.PopupDialogs;

import app.utils.Utils;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class TransferClickListener implements View.OnClickListener {
    /**
     * Source of cached views, view models, resources and strings, both for the click and for the
     * nested confirm action.
     */
    public final WalletFragment fragment;

    public TransferClickListener(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }

    // Runs when the confirmation dialog is answered; sends the transfer request on confirm.
    final class TransferConfirmAction extends Lambda implements Function1 {
        /**
         * Outer listener. It gives the action access to the fragment and reaches
         * TransferResultObserver through this action.
         */
        final TransferClickListener listener;

        TransferConfirmAction(TransferClickListener transferClickListener) {
            super(1);
            this.listener = transferClickListener;
        }

        @Override
        public Object invoke(Object obj) {
            // Only a true answer sends the request. A false answer returns Unit with no other
            // effect.
            if (((Boolean) obj).booleanValue()) {
                LinearLayout linearLayout = (LinearLayout) this.listener.fragment.findCachedView(ViewIds.ll_loader);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_loader");
                // The loader shown here is hidden again by TransferResultObserver when the result
                // arrives.
                Utils.show(linearLayout);
                WalletViewModel walletViewModel = (WalletViewModel) this.listener.fragment.walletViewModel.getValue();
                AppCompatEditText phoneInput = (AppCompatEditText) this.listener.fragment.findCachedView(ViewIds.et_phone_no);
                Intrinsics.checkNotNullExpressionValue(phoneInput, "et_phone_no");
                // The fields are read again rather than reusing the values validated in onClick.
                String phoneNo = String.valueOf(phoneInput.getText());
                AppCompatEditText amountInput = (AppCompatEditText) this.listener.fragment.findCachedView(ViewIds.et_amount);
                Intrinsics.checkNotNullExpressionValue(amountInput, "et_amount");
                String amountEntered = String.valueOf(amountInput.getText());
                // A missing view model ends here with a NullPointerException, which is what throw
                // null raises.
                if (walletViewModel == null) {
                    throw null;
                }
                Intrinsics.checkNotNullParameter(phoneNo, "phoneNo");
                Intrinsics.checkNotNullParameter(amountEntered, "amountEntered");
                // Forces the lazy repository, which WalletRepositoryFactory builds on first
                // access. Its value serves only as this null check; the request below goes
                // straight to ApiClient.
                if ((EmptyHolder) walletViewModel.repository.getValue() == null) {
                    throw null;
                }
                Intrinsics.checkNotNullParameter(phoneNo, "phoneNo");
                Intrinsics.checkNotNullParameter(amountEntered, "amountEntered");
                // Each confirmation creates a fresh LiveData, which StatusMessageCallback receives
                // to report the outcome.
                MutableLiveData result = new MutableLiveData<>();
                // The amount is passed first and the phone number second.
                ApiClient.getApiService().requestTransfer(amountEntered, phoneNo).enqueue(new StatusMessageCallback(result));
                // The observer is tied to the view lifecycle owner, so it stops receiving results
                // once the fragment's view is destroyed.
                result.observe(this.listener.fragment.getViewLifecycleOwner(), new TransferResultObserver(this));
            }
            return Unit.INSTANCE;
        }
    }

    @Override
    public final void onClick(View view) {
        // The view model is read before validation, but its null check comes only after all the
        // fields and limits are read.
        WalletViewModel walletViewModel = (WalletViewModel) this.fragment.walletViewModel.getValue();
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        
        AppCompatEditText phoneInput = (AppCompatEditText) this.fragment.findCachedView(ViewIds.et_phone_no);
        Intrinsics.checkNotNullExpressionValue(phoneInput, "et_phone_no");
        String phoneNo = String.valueOf(phoneInput.getText());
        AppCompatEditText amountInput = (AppCompatEditText) this.fragment.findCachedView(ViewIds.et_amount);
        Intrinsics.checkNotNullExpressionValue(amountInput, "et_amount");
        String amountEntered = String.valueOf(amountInput.getText());
        // The balance comes from the main view model's walletAmount. A null or blank value fails
        // validation with something_went_wrong.
        String balance = this.fragment.getMainViewModel().walletAmount.getValue();
        String limit = this.fragment.getMainViewModel().minTransferAmount.getValue();
        // A null minimum becomes 0. A non-numeric string makes Float.parseFloat throw
        // NumberFormatException before any validation runs.
        float minAmount = limit != null ? Float.parseFloat(limit) : 0.0f;
        limit = this.fragment.getMainViewModel().maxTransferAmount.getValue();
        // A null maximum also becomes 0. For example, with min 0 and max 0, every positive amount
        // fails the limit check and shows the limit popup.
        float maxAmount = limit != null ? Float.parseFloat(limit) : 0.0f;
        Resources resources = this.fragment.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        if (walletViewModel == null) {
            throw null;
        }
        Intrinsics.checkNotNullParameter(requireContext, "context");
        Intrinsics.checkNotNullParameter(phoneNo, "phoneNo");
        Intrinsics.checkNotNullParameter(amountEntered, "amountEntered");
        Intrinsics.checkNotNullParameter(resources, "resources");
        boolean isValid;
        // Checks the entered phone number and amount; each failed check shows its reason.
        validation: {
            // Checks run in order and stop at the first failure: blank phone, phone length,
            // balance, blank amount, non-numeric or non-positive amount, limits, then balance cover.
            String message;
            if (StringsKt.isBlank(phoneNo)) {
                message = resources.getString(R.string.phone_no_blank);
                // The toast appears only when the resolved string is non-blank. It uses the
                // application context, not the fragment's.
                if (!(message == null || StringsKt.isBlank(message))) {
                    Toast.makeText(TaskHuntApplication.appContext, message, Toast.LENGTH_SHORT).show();
                }
            } else if (StringsKt.trim((CharSequence) phoneNo).toString().length() != 10) {
                message = resources.getString(R.string.phone_no_invalid);
                if (!(message == null || StringsKt.isBlank(message))) {
                    Toast.makeText(TaskHuntApplication.appContext, message, Toast.LENGTH_SHORT).show();
                }
            } else if (balance == null || StringsKt.isBlank(balance)) {
                message = resources.getString(R.string.something_went_wrong);
                if (!(message == null || StringsKt.isBlank(message))) {
                    Toast.makeText(TaskHuntApplication.appContext, message, Toast.LENGTH_SHORT).show();
                }
            } else if (StringsKt.isBlank(amountEntered)) {
                message = resources.getString(R.string.amount_blank);
                if (!(message == null || StringsKt.isBlank(message))) {
                    Toast.makeText(TaskHuntApplication.appContext, message, Toast.LENGTH_SHORT).show();
                }
            } else if (Utils.formatAmount(amountEntered) == null || Float.parseFloat(amountEntered) <= 0) {
                message = resources.getString(R.string.amount_is_0);
                if (!(message == null || StringsKt.isBlank(message))) {
                    Toast.makeText(TaskHuntApplication.appContext, message, Toast.LENGTH_SHORT).show();
                }
            } else if (Float.parseFloat(amountEntered) < minAmount || Float.parseFloat(amountEntered) > maxAmount) {
                String string = resources.getString(R.string.alert_transfer_amount);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026ng.alert_transfer_amount)");
                Object[] objArr = new Object[2];
                String formattedMin = Utils.getFormattedPrice(Float.valueOf(minAmount));
                Intrinsics.checkNotNullExpressionValue(formattedMin, "Utils.getFormattedPrice(this)");
                objArr[0] = formattedMin;
                String formattedMax = Utils.getFormattedPrice(Float.valueOf(maxAmount));
                Intrinsics.checkNotNullExpressionValue(formattedMax, "Utils.getFormattedPrice(this)");
                objArr[1] = formattedMax;
                // The limit message fills the template's two slots with min and max, each
                // formatted by Utils.getFormattedPrice.
                message = String.format(string, Arrays.copyOf(objArr, 2));
                Intrinsics.checkNotNullExpressionValue(message, "java.lang.String.format(format, *args)");
                // Unlike the other failures, this one appears as a popup. NoOpBooleanCallback is
                // its callback, so closing it triggers nothing.
                PopupDialogs.INSTANCE.showPopup(requireContext, null, message, resources.getString(R.string.ok), null, false, NoOpBooleanCallback.INSTANCE);
            } else {
                // An amount equal to the balance passes. For example, with a balance of 100, an
                // amount of 100 is valid and 100.5 shows amount_greater_than_balance.
                if (!(Float.parseFloat(amountEntered) > Float.parseFloat(balance))) {
                    isValid = true;
                    // Leaving the block here skips the isValid = false assignment below.
                    break validation;
                }
                message = resources.getString(R.string.amount_greater_than_balance);
                if (!(message == null || StringsKt.isBlank(message))) {
                    Toast.makeText(TaskHuntApplication.appContext, message, Toast.LENGTH_SHORT).show();
                }
            }
            // Every failing branch, after showing its message, falls through to this line.
            isValid = false;
        }
        if (isValid) {
            // Only valid input reaches the confirmation popup. Nothing is sent until it is
            // answered.
            Context dialogContext = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(dialogContext, "requireContext()");
            String title = this.fragment.getString(R.string.transfer_req);
            String string = this.fragment.getString(R.string.transfer_confirmation);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.transfer_confirmation)");
            Object[] objArr = new Object[2];
            AppCompatEditText amountField = (AppCompatEditText) this.fragment.findCachedView(ViewIds.et_amount);
            Intrinsics.checkNotNullExpressionValue(amountField, "et_amount");
            // The amount passes through Utils.formatAmount, the same step the balance label uses,
            // before going into the confirmation text.
            objArr[0] = Utils.formatAmount(String.valueOf(amountField.getText()));
            AppCompatEditText phoneField = (AppCompatEditText) this.fragment.findCachedView(ViewIds.et_phone_no);
            Intrinsics.checkNotNullExpressionValue(phoneField, "et_phone_no");
            // The phone text goes in untrimmed, even though the length check used the trimmed
            // form.
            objArr[1] = String.valueOf(phoneField.getText());
            String confirmation = String.format(string, Arrays.copyOf(objArr, 2));
            Intrinsics.checkNotNullExpressionValue(confirmation, "java.lang.String.format(format, *args)");
            // TransferConfirmAction receives the popup's Boolean answer and holds this listener so
            // it can reach the fragment.
            PopupDialogs.INSTANCE.showPopup(dialogContext, title, confirmation, this.fragment.getString(R.string.confirm_transfer), this.fragment.getString(R.string.cancel), false, new TransferConfirmAction(this));
        }
    }
}
