package welrovan.tasks;

import databinding.AdsBinding;

/**
 * The item view passed to m1.v1 is always binding.root.
 */
public final class AdViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final AdsBinding binding;

    //----------------------------------------------------------------------------------------------

    public AdViewHolder(AdsBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
