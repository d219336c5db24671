// Stand-in for kotlinx.coroutines.internal.ContextScope (what CoroutineScope(context) makes) under
// its shrunk name.
package n4;

import kotlin.coroutines.CoroutineContext;

public final class e_2 implements i4.s_2 {
    private final CoroutineContext context;

    public e_2(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
