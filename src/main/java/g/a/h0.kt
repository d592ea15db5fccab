package g.a

import g.a.a.r
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

open class h0(
    parentContext: CoroutineContext,
    active: Boolean
) : b(parentContext, active), g0 {
    override suspend fun c(): Any? {
        eachWork@ while (true) { // lock-free loop on state
            val state = i()
            if (state !is w0) { // already complete -- just return result
                if (state is q) { // completed exceptionally
                    // When e0.c is set, the exception goes through r.a with the current frame
                    // before being thrown; otherwise state.a is thrown unchanged.
                    if (e0.c) {
                        suspendCoroutineUninterceptedOrReturn<Nothing> { frame ->
                            throw r.a(state.a, frame as CoroutineStackFrame)
                        }
                    } else {
                        throw state.a
                    }
                }
                return h1.b(state)
            }
            if (f(state) < 0) continue@eachWork // negative result: read the state again
            // otherwise suspend until this job completes
            return suspendCoroutineUninterceptedOrReturn { frame ->
                val cont = g1.a(frame.intercepted(), this)
                // The handler is attached to this job before cont.g() is returned, so the
                // continuation is registered before suspending.
                val handle = a(false, true, p1(this, cont))
                cont.a(o0(handle))
                cont.g()
            }
        }
    }
}
