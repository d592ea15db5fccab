package app.referral.ui;

import app.data.repository.ReferralRepository;

import h.q.y;

/**
 * View model holding a repository that exposes no members.
 */
public final class ReferralViewModel extends y {
    public final ReferralRepository repository = new ReferralRepository();
}
