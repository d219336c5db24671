// Stand-in for a kotlinx.coroutines internal (JobSupport) named by the library copy in src/main/java/i4; only the members that copy uses.
package i4;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class d1_2 {
    public static final AtomicReferenceFieldUpdater<d1_2, Object> c = null;

    public d1_2(boolean active) {
    }

    public final void J(Object parent) {
        throw new UnsupportedOperationException();
    }

    public boolean D() {
        throw new UnsupportedOperationException();
    }

    public boolean E() {
        throw new UnsupportedOperationException();
    }
}
