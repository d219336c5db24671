// Stand-in for kotlinx.coroutines.BuildersKt (launch) under an invented name.
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class Coroutines {
    public static CoroutineJob launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return new CoroutineJob(i4.v_2.l(scope, context, block, mask));
    }
}
