/*
 * Tab listener that switches MainActivity between the ads list and the filters views on each
 * selection; unselecting and reselecting do nothing.
 */
package welrovan.tasks;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import ru.welrovan.ads_tracker.MainActivity;

public final class MainActivityHolder implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }

    /** Tab 0 shows the ads, 1 the bookmarks, 2 the filters, which load on their first showing. */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // tabState holds the position, and SwipeToDeleteCallback reads it to allow swipes only on
        // tab 0.
        activity.tabState.setValue(position);
        boolean filters = position == 2;
        activity.adsRecyclerView.setVisibility(filters ? View.GONE : View.VISIBLE);
        boolean empty = activity.filtersAdapter.getItemCount() == 0;
        // Before the first load the refresh view shows even with no items. Once loaded, zero items
        // swap it for the empty state, so loaded plus empty gives refresh GONE and empty state
        // VISIBLE.
        activity.filtersRefresh.setVisibility(filters && (!activity.filtersLoaded || !empty) ? View.VISIBLE : View.GONE);
        activity.filtersEmptyState.setVisibility(filters && activity.filtersLoaded && empty ? View.VISIBLE : View.GONE);
        if (filters) {
            activity.emptyState.setVisibility(View.GONE);
            activity.refreshAds(false);
        } else {
            // Leaving the filters tab hides its progress indicator.
            activity.filtersProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
