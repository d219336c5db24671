/*
 * Keeps a three-state decision in an atomic int, with 0 as the start and 1 and 2 as later states.
 * q forwards to r. r moves 0 to 2 and returns without resuming anything. With 1 it resumes the
 * delegate built from e with the value. Any other state throws.
 */
package i4;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class z_2 extends n4.t_2 {
    public static final AtomicIntegerFieldUpdater f = AtomicIntegerFieldUpdater.newUpdater(z_2.class, "_decision$volatile");
    private volatile int _decision$volatile;

    @Override
    public final void q(Object obj) {
        r(obj);
    }

    @Override
    public final void r(Object value) {
        AtomicIntegerFieldUpdater updater;
        // State 0 is moved to 2 here; state 1 hands the value to the intercepted continuation
        while (true) {
            updater = f;

            int currentDecision = updater.get(this);

            if (currentDecision == 0) {
                // If compareAndSet fails because another thread changed the decision, the loop
                // reads it again instead of returning.
                if (updater.compareAndSet(this, 0, 2)) {
                    return;
                }
            } else if (currentDecision == 1) {
                break;
            } else {
                // A second call to r after the decision has moved to 2 ends here.
                throw new IllegalStateException("Already resumed");
            }
        }

        kotlin.coroutines.Continuation delegate = a5.d_2.z(this.e);
        n4.a_2.g(v_2.m(value), delegate);
    }

    public z_2(kotlin.coroutines.Continuation continuation, kotlin.coroutines.CoroutineContext context) {
        super(continuation, context);
    }
}
