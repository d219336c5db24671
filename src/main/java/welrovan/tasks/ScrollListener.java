/*
 * Scroll listener with two modes chosen by kind. Kind 0 notifies MainActivity when the first item
 * is visible. Any other kind recomputes per-axis values on the object in target from the
 * RecyclerView's scroll offsets and the ranges of its s view, then calls j when its state v should
 * change.
 */
package welrovan.tasks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.welrovan.ads_tracker.MainActivity;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public ScrollListener(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                // onScrolledToTop runs only with a LinearLayoutManager whose first visible item is 0. Other
                // layout managers never trigger it.
                if (linearLayoutManager != null && linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    MainActivity mainActivity = (MainActivity) obj;
                    mainActivity.onScrolledToTop();
                    break;
                }
                break;
            default:
                m1.w_2 scroller = (m1.w_2) obj;
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                int i4 = scroller.a;
                int computeVerticalScrollRange = scroller.s.computeVerticalScrollRange();
                int i5 = scroller.r;
                // t is true only when the vertical range exceeds r and r is at least a; u below
                // applies the same rule to q on the horizontal axis.
                scroller.t = computeVerticalScrollRange - i5 > 0 && i5 >= i4;
                int computeHorizontalScrollRange = scroller.s.computeHorizontalScrollRange();
                int i6 = scroller.q;
                scroller.u = computeHorizontalScrollRange - i6 > 0 && i6 >= i4;
                boolean z = scroller.t;
                if (z || scroller.u) {
                    if (z) {
                        float f = computeVerticalScrollOffset;
                        float f2 = i5;
                        // Worked vertical case: r 1000, range 4000 and offset 1000 give l = (500 +
                        // 1000) * 1000 / 4000 = 375 and k = min(1000, 1000000 / 4000) = 250, with
                        // k using integer division.
                        scroller.l = (int) (((f2 / 2.0f) + f) * f2 / computeVerticalScrollRange);
                        scroller.k = Math.min(i5, (i5 * i5) / computeVerticalScrollRange);
                    }
                    if (scroller.u) {
                        float f3 = computeHorizontalScrollOffset;
                        float f4 = i6;
                        scroller.o = (int) (((f4 / 2.0f) + f3) * f4 / computeHorizontalScrollRange);
                        scroller.n = Math.min(i6, (i6 * i6) / computeHorizontalScrollRange);
                    }
                    int i7 = scroller.v;
                    // With either axis on, j(1) runs only while v is 0 or 1; any other v is left
                    // as it is.
                    if (i7 == 0 || i7 == 1) {
                        scroller.j(1);
                        return;
                    }
                    return;
                }
                // With both axes off, j(0) runs unless v is already 0.
                if (scroller.v != 0) {
                    scroller.j(0);
                    return;
                }
                return;
        }
    }
}
