// Stand-in for kotlinx.coroutines.BuildersKt (launch) under its shrunk name.
package i4;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class v_2 {
    /** `scope.launch(context) { block }`; mask 3 leaves both the context and the start mode at their defaults. */
    public static Job l(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    /** Used by the library copy in src/main/java/i4 (recoverResult). */
    public static Object m(Object state) {
        throw new UnsupportedOperationException();
    }
}
