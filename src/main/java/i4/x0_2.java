/*
 * A d1_2 subclass whose constructor passes true to its parent, calls J(null), and then walks
 * upward through state values of type j, taking k() from each, to find whether any d1_2 on that
 * chain answers true to D(). The result is stored once in d and returned by D(). E() always
 * returns true.
 */
package i4;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class x0_2 extends d1_2 {
    public final boolean d;

    public x0_2() {
        super(true);
        J(null);
        // The state is read through the shared static updater d1_2.c after J(null) has run.
        AtomicReferenceFieldUpdater stateUpdater = d1_2.c;
        i_2 state = (i_2) stateUpdater.get(this);
        z0_2 parent = state instanceof j ? (j) state : null;
        boolean found = false;
        // Walks up the parent chain until one of them reports D()
        if (parent != null) {
            d1_2 job = parent.k();
            // Stops at the first d1_2 whose D() is true, or when a state is not a j. The walk
            // starts at the first parent, not at this object.
            while (true) {
                if (job.D()) {
                    found = true;
                    break;
                }
                i_2 parentState = (i_2) stateUpdater.get(job);
                z0_2 nextParent = parentState instanceof j ? (j) parentState : null;
                if (nextParent == null) {
                    break;
                } else {
                    job = nextParent.k();
                }
            }
        }
        this.d = found;
    }

    @Override
    public final boolean D() {
        return this.d;
    }

    @Override
    public final boolean E() {
        return true;
    }
}
