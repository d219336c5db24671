package welrovan.tasks;

import databinding.AdsBinding;

/**
 * The item view passed to RecyclerView.ViewHolder is always binding.root.
 */
public final class AdViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final AdsBinding binding;

    //----------------------------------------------------------------------------------------------

    public AdViewHolder(AdsBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
