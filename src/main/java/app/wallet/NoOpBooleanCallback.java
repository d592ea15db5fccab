/*
 * Single-argument callback that unboxes a Boolean, discards it and returns Unit.
 * TransferClickListener passes the shared INSTANCE with its transfer-limit popup.
 */
package app.wallet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NoOpBooleanCallback extends Lambda implements Function1 {
	public static final NoOpBooleanCallback INSTANCE = new NoOpBooleanCallback();

	public NoOpBooleanCallback() {
		super(1);
	}

	@Override
	public Object invoke(Object obj) {
		((Boolean) obj).booleanValue();
		return Unit.INSTANCE;
	}
}
