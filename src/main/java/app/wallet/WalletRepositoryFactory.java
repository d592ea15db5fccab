package app.wallet;

import app.data.repository.EmptyHolder;

import l.s.c.i_2;

/**
 * Supplies a new EmptyHolder each time it is invoked; WalletViewModel uses it as the lazy
 * repository source.
 */
public final class WalletRepositoryFactory extends i_2 implements l.s.b.a {
    public static final WalletRepositoryFactory INSTANCE = new WalletRepositoryFactory();

    public WalletRepositoryFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new EmptyHolder();
    }
}
