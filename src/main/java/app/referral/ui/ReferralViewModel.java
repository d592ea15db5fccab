/*
 * A ViewModel whose only state is a ReferralRepository created with it.
 */
package app.referral.ui;

import app.data.repository.ReferralRepository;
import androidx.lifecycle.ViewModel;

public final class ReferralViewModel extends ViewModel {
    public final ReferralRepository repository = new ReferralRepository();
}
