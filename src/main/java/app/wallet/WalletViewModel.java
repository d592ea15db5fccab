package app.wallet;

import d.e.b.r.h_2;

import h.q.y;

public final class WalletViewModel extends y {
    /**
     * The repository is created lazily through WalletRepositoryFactory on first access.
     */
    public final l.e repository = h_2.a(WalletRepositoryFactory.INSTANCE);
}
