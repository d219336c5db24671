/*
 * Supplies DiffUtil with identity and content checks for two list types, and kind picks the type.
 * 0 means AdItem and any other value means FilterItem. Identity compares the ad's id string or the
 * filter's int filterId, and contents use each class's equals.
 */
package welrovan.tasks;

import ru.welrovan.ads_tracker.AdItem;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    /**
     * Each instance holds only its final kind, so these two shared instances can serve any number
     * of adapters.
     */
    public static final ItemDiffCallback ADS_CALLBACK = new ItemDiffCallback(0);
    public static final ItemDiffCallback FILTERS_CALLBACK = new ItemDiffCallback(1);

    public final int kind;

    //----------------------------------------------------------------------------------------------

    public ItemDiffCallback(int kind) {
        this.kind = kind;
    }

    //----------------------------------------------------------------------------------------------
    // Полное сравнение (equals)
    //----------------------------------------------------------------------------------------------

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        // areContentsTheSame compares full contents and areItemsTheSame only identity. An item of
        // the other type throws ClassCastException, and a null oldItem throws NullPointerException.
        switch (kind) {
            case 0:
                return ((AdItem) oldItem).equals((AdItem) newItem);
            default:
                return ((FilterItem) oldItem).equals((FilterItem) newItem);
        }
    }

    //----------------------------------------------------------------------------------------------
    // Сравнение по ID
    //----------------------------------------------------------------------------------------------

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (kind) {
            case 0:
                AdItem ad1 = (AdItem) oldItem;
                AdItem ad2 = (AdItem) newItem;
                String id1 = ad1.getId();
                // Intrinsics.areEqual is null-safe, so two ads whose ids are both null count as
                // the same item.
                return Intrinsics.areEqual(id1, ad2.getId());

            default:
                FilterItem f1 = (FilterItem) oldItem;
                FilterItem f2 = (FilterItem) newItem;
                int filterId1 = f1.filterId;
                // Filters with filterId 7 and 7 are the same item even if other fields differ.
                // DiffUtil then calls areContentsTheSame to decide whether the row changed.
                return filterId1 == f2.filterId;
        }
    }
}
