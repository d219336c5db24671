/*
 * Adapter observer that reacts only to insertions, passing the start position and count to
 * MainActivity.onAdsInserted; changes and removals are ignored.
 */
package welrovan.tasks;

import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewObserver extends RecyclerView.AdapterDataObserver {
    public final int index;
    public final KeyEvent.Callback callback;

    public RecyclerViewObserver(KeyEvent.Callback callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    public final void onItemRangeChanged(int positionStart, int itemCount) {
    }

    /** Ads put above the visible ones raise the new-ads count on the chip. */
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        // Any callback other than a MainActivity also turns insertions into a no-op.
        if (callback instanceof ru.welrovan.ads_tracker.MainActivity) {
            ((ru.welrovan.ads_tracker.MainActivity) callback).onAdsInserted(positionStart, itemCount);
        }
    }

    public final void onItemRangeRemoved(int positionStart, int itemCount) {
    }
}
