/*
 * Zero-argument factory whose shared INSTANCE returns a new EmptyHolder on each invoke.
 * WalletViewModel passes it to LazyKt.lazy, which calls it once per view model.
 */
package app.wallet;

import app.data.repository.EmptyHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WalletRepositoryFactory extends Lambda implements Function0 {
    public static final WalletRepositoryFactory INSTANCE = new WalletRepositoryFactory();

    public WalletRepositoryFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new EmptyHolder();
    }
}
