/*
 * Binds earnings entries to list rows: the adapter supplies the row layout and a view holder, and
 * each holder's bind fills four text views and a date view from an EarningsModel. The title pairs
 * the transaction type with the first non-blank of mobile number, offer name and user first name.
 * The amount line changes wording for pending entries, and the server timestamp is reformatted for
 * display. Resources come from the row's own context and are fetched once per holder.
 */
package earnings.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.norvivel.earncash.R;
import com.norvivel.earncash.models.EarningsModel;

import app.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.ViewIds;
import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class EarningsAdapter extends BaseListAdapter {
    /**
     * Compared to the entry's status without regard to case, to choose the pending wording for the
     * amount line.
     */
    public final String pendingStatus;

    public EarningsAdapter() {
        // The adapter starts with an empty list.
        super(new ArrayList());
        pendingStatus = "pending";
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_earnings;
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        return new EarningsViewHolder(view);
    }

    public final class EarningsViewHolder extends BaseViewHolder {
        /**
         * Resolves the item view's resources on the first getResources call and returns that same
         * object afterwards.
         */
        public final Lazy resources$delegate = LazyKt.lazy(new EarningsAdapter.EarningsViewHolder.ContextResourcesProvider(itemView));

        public final Resources getResources() {
            return (Resources) resources$delegate.getValue();
        }

        public EarningsViewHolder(View itemView) {
            super(itemView);
        }

        // Supplies the resources of the item view's context on first use
        public final class ContextResourcesProvider extends Lambda implements Function0 {

            public final View itemView;

            public ContextResourcesProvider(View itemView) {
                // Zero is the function's arity: invoke takes no arguments.
                super(0);
                this.itemView = itemView;
            }

            public Object invoke() {
                Context context = this.itemView.getContext();
                return context.getResources();
            }
        }

        @Override
        public void bind(Object data) {
            TextView titleView;
            String title;
            // The data must be an EarningsModel, or the cast throws ClassCastException.
            EarningsModel earnings = (EarningsModel) data;
            String mobileNumber = earnings.getMobileNumber();
            String offerName = earnings.getOfferName();
            String userFirstName = earnings.getUserfirstName();
            // Title choice by example: with a blank mobile number and offer name "Quiz", the
            // x_dash_x format gets the transaction type and "Quiz", whatever the first name is.
            // Only when all three fields are null or blank does the title fall back to the bare
            // transaction type.
            if (mobileNumber != null && !StringsKt.isBlank(mobileNumber)) {
                titleView = (TextView) this.itemView.findViewById(ViewIds.tv_data_1);
                String titleFormat = this.getResources().getString(R.string.x_to_x);
                // Arrays.copyOf with the array's own length passes the same two arguments
                // unchanged.
                title = String.format(titleFormat,
                        Arrays.copyOf(new Object[]{earnings.getTransactionType(), earnings.getMobileNumber()}, 2));
            } else if (offerName != null && !StringsKt.isBlank(offerName)) {
                titleView = (TextView) this.itemView.findViewById(ViewIds.tv_data_1);
                String titleFormat = this.getResources().getString(R.string.x_dash_x);
                title = String.format(titleFormat,
                        Arrays.copyOf(new Object[]{earnings.getTransactionType(), earnings.getOfferName()}, 2));
            } else if (userFirstName == null || StringsKt.isBlank(userFirstName)) {
                titleView = (TextView) this.itemView.findViewById(ViewIds.tv_data_1);
                title = earnings.getTransactionType();
            } else {
                titleView = (TextView) this.itemView.findViewById(ViewIds.tv_data_1);
                String titleFormat = this.getResources().getString(R.string.x_dash_x);
                title = String.format(titleFormat,
                        Arrays.copyOf(new Object[]{earnings.getTransactionType(), earnings.getUserfirstName()}, 2));
            }

            titleView.setText((CharSequence) title);

            TextView statusView = (TextView) this.itemView.findViewById(ViewIds.tv_data_2);
            String statusFormat = this.getResources().getString(R.string.status_reason);
            Object[] statusArgs = new Object[]{earnings.getStatus()};
            String statusText = String.format(statusFormat, Arrays.copyOf(statusArgs, 1));
            statusView.setText((CharSequence) statusText);
            String amount = earnings.getAmount();
            // When the amount or its formatted form is null, the amount text stays empty.
            ((TextView) this.itemView.findViewById(ViewIds.tv_data_3)).setText("");
            if (amount != null) {
                String formattedAmount = Utils.formatAmount(amount);
                if (formattedAmount != null) {
                    // The comparison ignores case, so "Pending" or "PENDING" also take the
                    // wallet_pending_rs_x wording. Both formats receive the action and the
                    // formatted amount.
                    if (StringsKt.equals(earnings.getStatus(), pendingStatus, true)) {
                        TextView amountView = (TextView) this.itemView.findViewById(ViewIds.tv_data_3);
                        String amountFormat = this.getResources().getString(R.string.wallet_pending_rs_x);
                        Object[] amountArgs = new Object[]{earnings.getAction(), formattedAmount};
                        String amountText = java.lang.String.format(amountFormat, Arrays.copyOf(amountArgs, amountArgs.length));
                        amountView.setText((CharSequence) amountText);
                    } else {
                        TextView amountView = (TextView) this.itemView.findViewById(ViewIds.tv_data_3);
                        String amountFormat = this.getResources().getString(R.string.x_wallet_by_rs_x);
                        Object[] amountArgs = new Object[]{earnings.getAction(), formattedAmount};
                        String amountText = java.lang.String.format(amountFormat, Arrays.copyOf(amountArgs, amountArgs.length));
                        amountView.setText((CharSequence) amountText);
                    }
                }
            }

            TextView tValue = (TextView) this.itemView.findViewById(ViewIds.tv_data_3);
            // The color is applied even when the amount text was left empty, and Color.parseColor
            // throws IllegalArgumentException for a code it cannot parse.
            tValue.setTextColor(Color.parseColor(earnings.getColor_code()));

            TextView balanceView = (TextView) this.itemView.findViewById(ViewIds.tv_data_4);
            String balanceFormat = this.getResources().getString(R.string.wallet_balance_is);
            Object[] balanceArgs = new Object[]{earnings.getWalletBalance()};
            String balanceText = String.format(balanceFormat, Arrays.copyOf(balanceArgs, 1));
            balanceView.setText((CharSequence) balanceText);

            String formattedDate;
            TextView dateView = (TextView) this.itemView.findViewById(ViewIds.tv_date);
            String dateFormat = this.getResources().getString(R.string.transaction_time_is);
            Object[] dateArgs = new Object[1];
            String createdAt = earnings.getCreated_at();
            // A null or blank creation time still fills the date view, with an empty date inside
            // the transaction_time_is text.
            if (createdAt == null || StringsKt.isBlank(createdAt)) {
                formattedDate = "";
            } else {
                // Parses the GMT creation timestamp and formats it for display
                SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                // The trailing Z is only a literal in the pattern, so the zone must be set here;
                // without it the time would be read in the device's zone.
                serverFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

                try {
                    Date date = serverFormat.parse(createdAt);
                    // This second formatter uses the device's default zone and a 12-hour clock: a
                    // time of 14:05 GMT shows as 07:35 PM on a device at GMT+5:30.
                    formattedDate = (new SimpleDateFormat("dd MMM yy hh:mm a", Locale.US)).format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                    // A timestamp in any other shape, such as one without milliseconds, prints its
                    // stack trace and falls back to an empty date.
                    formattedDate = "";
                }
            }

            dateArgs[0] = formattedDate;
            String dateText = java.lang.String.format(dateFormat, Arrays.copyOf(dateArgs, dateArgs.length));
            dateView.setText((CharSequence) dateText);
        }
    }
}
