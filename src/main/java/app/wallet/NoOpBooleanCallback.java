package app.wallet;

import l.n_2;
import l.s.b.l_2;
import l.s.c.i_2;

/**
 * Dialog callback that takes the Boolean answer and does nothing with it; one shared instance
 * serves every caller.
 */
public final class NoOpBooleanCallback extends i_2 implements l_2 {
	public static final NoOpBooleanCallback INSTANCE = new NoOpBooleanCallback();

	public NoOpBooleanCallback() {
		super(1);
	}

	@Override
	public Object b(Object obj) {
		((Boolean) obj).booleanValue();
		return n_2.a;
	}
}
