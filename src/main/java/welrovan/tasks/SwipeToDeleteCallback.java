/*
 * Lets the user swipe an ad to the right to remove it, only while tab 0 is selected. During the
 * swipe, a background fills the uncovered strip, a delete icon appears once the swipe is wide
 * enough, and the item is lifted above its neighbours. On release, the ad goes to an AdItemDbTask
 * and a Snackbar offers undo.
 */
package welrovan.tasks;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import ru.welrovan.ads_tracker.AdItem;
import ru.welrovan.ads_tracker.MainActivity;
import ru.welrovan.app.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SwipeToDeleteCallback extends ItemTouchHelper.Callback {
    public final MainActivity activity;
    public final ColorDrawable background;
    public final Drawable deleteIcon;
    public final View itemView;

    public SwipeToDeleteCallback(MainActivity activity, ColorDrawable background, Drawable drawable, View view) {
        this.activity = activity;
        this.background = background;
        this.deleteIcon = drawable;
        this.itemView = view;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        int i = ((Number) this.activity.tabState.getValue()).intValue() == 0 ? ItemTouchHelper.RIGHT : 0;
        // ItemTouchHelper packs idle-state directions in the low 8 bits and swipe directions 8
        // bits higher, so i | (i << 8) enables RIGHT for both and grants no drag; on other tabs i
        // is 0 and no swipe starts.
        return i | (i << 8);
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        View itemView = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // Only rightward swipes are painted: the background spans from the item's left edge to
        // left + dX, so a 120 px swipe colours a 120 px strip.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX > 0.0f) {
            int left = itemView.getLeft();
            int top = itemView.getTop();
            int left2 = itemView.getLeft() + ((int) dX);
            int bottom = itemView.getBottom();
            ColorDrawable background = this.background;
            background.setBounds(left, top, left2, bottom);
            background.draw(canvas);
            Drawable deleteIcon = this.deleteIcon;
            if (deleteIcon != null) {
                MainActivity mainActivity = this.activity;
                // 24 dp in pixels, used as both the icon size and its left margin: at density 2.0
                // both are 48 px.
                int dimensionPixelSize = (int) (mainActivity.getResources().getDisplayMetrics().density * 24.0f);
                int dimensionPixelSize2 = (int) (mainActivity.getResources().getDisplayMetrics().density * 24.0f);
                // Centres the icon vertically: a 200 px item gives top + (200 - 48) / 2 = top +
                // 76.
                int top2 = itemView.getTop() + ((itemView.getHeight() - dimensionPixelSize) / 2);
                int left3 = itemView.getLeft() + dimensionPixelSize2;
                // The icon is drawn only once dX passes margin plus size, 96 px at density 2.0, so
                // it sits wholly inside the uncovered strip.
                if (dX > dimensionPixelSize2 + dimensionPixelSize) {
                    deleteIcon.setBounds(left3, top2, left3 + dimensionPixelSize, top2 + dimensionPixelSize);
                    deleteIcon.draw(canvas);
                }
            }
        }
        // The tag check makes the lift happen once per gesture: the first active frame saves the
        // old elevation under the tag and sets 1 above the highest sibling, e.g. siblings at 2 and
        // 4 give 5.
        if (isCurrentlyActive && itemView.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            Float saved = Float.valueOf(ViewCompat.getElevation(itemView));
            int count = recyclerView.getChildCount();
            float maxElevation = 0.0f;
            for (int i = 0; i < count; i++) {
                View child = recyclerView.getChildAt(i);
                if (child != itemView) {
                    float elevation = ViewCompat.getElevation(child);
                    if (elevation > maxElevation) {
                        maxElevation = elevation;
                    }
                }
            }
            ViewCompat.setElevation(itemView, maxElevation + 1.0f);
            itemView.setTag(R.id.item_touch_helper_previous_elevation, saved);
        }
        // Because the base implementation isn't called, this method moves the item itself by
        // translating the view.
        itemView.setTranslationX(dX);
        itemView.setTranslationY(dY);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /** Deletes the swiped ad and offers to put it back, on a Snackbar above the bottom dock. */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        AdAdapter adapter = (AdAdapter) this.activity.adsRecyclerView.getAdapter();
        // The ad is read from the current list before the task starts, so the undo action holds
        // the same AdItem.
        AdItem item = adapter.getCurrentList().get(viewHolder.getBindingAdapterPosition());
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdItemDbTask(this.activity, item, null, 0));
        // The undo ClickHandler uses kind 0, which launches AdItemDbTask mode 1 for this item in
        // the activity's lifecycle scope.
        Snackbar.make(this.activity.adsRecyclerView, R.string.ad_deleted, Snackbar.LENGTH_LONG)
                .setAnchorView(this.itemView)
                .setAction(R.string.ad_undo, new ClickHandler(this.activity, 0, item))
                .show();
    }
}
