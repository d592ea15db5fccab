/*
 * View model whose only state is a repository built lazily on its first getValue call.
 */
package app.wallet;

import kotlin.LazyKt;
import androidx.lifecycle.ViewModel;
import kotlin.Lazy;

public final class WalletViewModel extends ViewModel {
    public final Lazy repository = LazyKt.lazy(WalletRepositoryFactory.INSTANCE);
}
