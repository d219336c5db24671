/*
 * Shows FilterItem rows in a RecyclerView, binding each into a FilterViewHolder card with name,
 * period and cost, provider, delivery channels, a start/stop toggle and an edit button. Clicks go
 * back to MainActivity through MainClickListener objects tagged 0 for the provider chip, 1 for the
 * toggle and 2 for edit. ListAdapter diffs each submitted list with
 * ItemDiffCallback.FILTERS_CALLBACK, so only changed rows are rebound.
 */
package welrovan.tasks;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import ru.welrovan.ads_tracker.MainActivity;
import ru.welrovan.app.R;

public final class FilterAdapter extends ListAdapter<FilterItem, RecyclerView.ViewHolder> {

    public final MainActivity activity;

    public FilterAdapter(MainActivity activity) {
        super(ItemDiffCallback.FILTERS_CALLBACK);
        this.activity = activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_filter, parent, false);
        Intrinsics.checkNotNull(view);
        // Every holder comes from here, which is what lets onBindViewHolder cast to
        // FilterViewHolder.
        return new FilterViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder viewHolder = (FilterViewHolder) holder;
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        FilterItem filter = (FilterItem) item;

        Chip providerChip = viewHolder.providerChip;
        Chip channelsChip = viewHolder.channelsChip;
        MaterialButton toggleButton = viewHolder.toggleButton;
        MaterialCardView card = viewHolder.card;
        boolean providerActive = filter.providerActive;
        String periodLabel = filter.notificationPeriodLabel;
        boolean active = filter.active;
        int dailyCost = filter.dailyCost;
        MainActivity listener = this.activity;

        Intrinsics.checkNotNullParameter(listener, "listener");
        Context context = viewHolder.itemView.getContext();
        viewHolder.name.setText(filter.name);

        // With loadPhone the cost is shown as a minimum: dailyCost 5 gives "5+", without loadPhone
        // just "5"; at 0 the chip shows only the period label.
        String costSuffix = filter.loadPhone ? dailyCost + "+" : String.valueOf(dailyCost);
        viewHolder.periodChip.setText(dailyCost > 0
                ? context.getString(R.string.filter_period_with_cost, periodLabel, costSuffix)
                : periodLabel);
        providerChip.setText(filter.providerName);
        providerChip.setOnClickListener(new MainClickListener(listener, filter, 0));

        ArrayList channels = new ArrayList();
        if (filter.sendToEmail) channels.add(context.getString(R.string.filter_channel_email));
        if (filter.sendToTelegram) channels.add(context.getString(R.string.filter_channel_telegram));
        if (filter.sendToMobileApp) channels.add(context.getString(R.string.filter_channel_app));

        // With no channel enabled the chip is hidden; with email and app on, their two labels are
        // joined by the separator string, always in the order email, Telegram, app.
        if (channels.isEmpty()) {
            channelsChip.setVisibility(View.GONE);
        } else {
            channelsChip.setVisibility(View.VISIBLE);
            String separator = context.getString(R.string.filter_channels_separator);
            Intrinsics.checkNotNullExpressionValue(separator, "getString(...)");
            channelsChip.setText(TextUtils.join(separator, channels));
        }

        viewHolder.unavailableChip.setVisibility(providerActive ? View.GONE : View.VISIBLE);

        if (active) {
            toggleButton.setText(R.string.filter_action_stop);
            toggleButton.setIconResource(R.drawable.ic_baseline_pause_24);
        } else {
            toggleButton.setText(R.string.filter_action_start);
            toggleButton.setIconResource(R.drawable.ic_baseline_play_arrow_24);
        }
        // The toggle stays usable for an active filter even when its provider is inactive, so it
        // can still be stopped, but an inactive filter on an inactive provider can't be started.
        toggleButton.setEnabled(providerActive || active);
        toggleButton.setOnClickListener(new MainClickListener(listener, filter, 1));
        viewHolder.editButton.setOnClickListener(new MainClickListener(listener, filter, 2));

        // Holders are recycled, so alpha, background and stroke are set on both branches; an
        // inactive card clears the stroke that an earlier active binding may have left.
        card.setAlpha(1.0f);
        if (active) {
            card.setCardBackgroundColor(viewHolder.activeBackground);
            card.setStrokeColor(viewHolder.activeStroke);
            card.setStrokeWidth(viewHolder.strokeWidth);
        } else {
            card.setCardBackgroundColor(viewHolder.surfaceColor);
            card.setStrokeColor(0);
            card.setStrokeWidth(0);
        }
    }
}
