package welrovan.tasks;

import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The item-range callbacks do nothing; only scheduleLayout acts.
 */
public final class RecyclerViewObserver {
    public final int index;
    public final KeyEvent.Callback callback;

    public RecyclerViewObserver(KeyEvent.Callback callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    public final void onItemRangeChanged(int i, int i2) {
    }

    public final void onItemRangeInserted(int i, int i2) {
    }

    public final void onItemRangeRemoved(int i, int i2) {
    }

    public void scheduleLayout() {
        // callback must be a RecyclerView, or this cast throws.
        RecyclerView recyclerView = (RecyclerView) this.callback;
        // With all three flags set, j_2 is posted for the next animation frame. Otherwise B is set
        // and a layout is requested.
        if (RecyclerView.G0 && recyclerView.u_3 && recyclerView.t) {
            m1.u0_2 updateRunnable = recyclerView.j_2;
            recyclerView.postOnAnimation(updateRunnable);
        } else {
            recyclerView.B = true;
            recyclerView.requestLayout();
        }
    }
}
