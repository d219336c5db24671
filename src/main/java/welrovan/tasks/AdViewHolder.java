package welrovan.tasks;

import databinding.AdsBinding;

/**
 * The item view passed to m1.v1 is always binding.root.
 */
public final class AdViewHolder extends m1.v1 {
    public final AdsBinding binding;

    //----------------------------------------------------------------------------------------------

    public AdViewHolder(AdsBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
