/*
 * A Function1 whose invoke casts its argument to Throwable, passes it to d on the receiver c cast
 * to s0_2, and returns Unit.
 */
package i4;

import kotlin.Unit;

public final class y0_2 extends b4.g_2 implements kotlin.jvm.functions.Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((s0_2) this.c).d((Throwable) obj);
        return Unit.INSTANCE;
    }

    public y0_2(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
    }
}
