/*
 * Caches what binding a filter card needs, so nothing is looked up again for each bind. It holds
 * the card itself, the name label, four chips and two buttons found by id. It also holds two
 * colors from resources, one from the theme and a stroke width from display density. All fields
 * are final and set in the constructor.
 */
package welrovan.tasks;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.color.MaterialColors;

import ru.welrovan.app.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

public final class FilterViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public FilterViewHolder(View itemView) {
        super(itemView);
        // The item view itself must be a MaterialCardView. Any other root throws
        // ClassCastException here.
        this.card = (MaterialCardView) itemView;

        View nameView = itemView.findViewById(R.id.filter_name);
        // Each lookup throws, naming findViewById(...), if the layout lacks the id, before the
        // cast can run. The same pattern repeats for every view below.
        Intrinsics.checkNotNullExpressionValue(nameView, "findViewById(...)");
        this.name = (TextView) nameView;

        View periodChipView = itemView.findViewById(R.id.filter_chip_period);
        Intrinsics.checkNotNullExpressionValue(periodChipView, "findViewById(...)");
        this.periodChip = (Chip) periodChipView;

        View providerChipView = itemView.findViewById(R.id.filter_chip_provider);
        Intrinsics.checkNotNullExpressionValue(providerChipView, "findViewById(...)");
        this.providerChip = (Chip) providerChipView;

        View channelsChipView = itemView.findViewById(R.id.filter_chip_channels);
        Intrinsics.checkNotNullExpressionValue(channelsChipView, "findViewById(...)");
        this.channelsChip = (Chip) channelsChipView;

        View unavailableChipView = itemView.findViewById(R.id.filter_chip_unavailable);
        Intrinsics.checkNotNullExpressionValue(unavailableChipView, "findViewById(...)");
        this.unavailableChip = (Chip) unavailableChipView;

        View toggleButtonView = itemView.findViewById(R.id.filter_btn_toggle);
        Intrinsics.checkNotNullExpressionValue(toggleButtonView, "findViewById(...)");
        this.toggleButton = (MaterialButton) toggleButtonView;

        View editButtonView = itemView.findViewById(R.id.filter_btn_edit);
        Intrinsics.checkNotNullExpressionValue(editButtonView, "findViewById(...)");
        this.editButton = (MaterialButton) editButtonView;

        // colorSurface is resolved from the item view's theme, so it follows the current theme
        // rather than a fixed resource.
        this.surfaceColor = MaterialColors.getColor(itemView, R.attr.colorSurface);

        Context context = itemView.getContext();
        // The active fill and stroke come from fixed color resources, unlike surfaceColor, which
        // is resolved from the theme.
        this.activeBackground = ContextCompat.getColor(context, R.color.filter_card_active_bg);
        this.activeStroke = ContextCompat.getColor(context, R.color.filter_card_active_stroke);

        Resources resources = itemView.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Converts 2 dp to pixels and truncates toward zero. Density 2.75 gives 5.5, stored as 5
        // px, and density 1.0 gives 2 px.
        this.strokeWidth = (int) (2 * metrics.density);
    }

    //----------------------------------------------------------------------------------------------

    public final int activeBackground;

    public final int activeStroke;

    public final MaterialCardView card;

    public final TextView name;

    public final Chip periodChip;

    public final Chip providerChip;

    public final Chip channelsChip;

    public final Chip unavailableChip;

    public final MaterialButton toggleButton;

    public final MaterialButton editButton;

    /**
     * In pixels, computed from density in the constructor.
     */
    public final int strokeWidth;

    /**
     * Packed ARGB color int from the theme's colorSurface.
     */
    public final int surfaceColor;
}
