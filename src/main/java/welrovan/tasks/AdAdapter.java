/*
 * Binds advertisement items to card rows in a RecyclerView list. onCreateViewHolder inflates the
 * row layout and checks that each required child view exists before building the binding.
 * onBindViewHolder fills in the title, image, description, a relative date, an optional phone
 * button, a bookmark toggle and the current and old prices, and attaches click listeners to the
 * phone, the bookmark and the whole card. Item identity and change detection come from the
 * DiffUtil callback passed to the constructor.
 */
package welrovan.tasks;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import databinding.AdsBinding;

import ru.welrovan.ads_tracker.AdItem;
import ru.welrovan.app.R;

public final class AdAdapter extends ListAdapter<AdItem, RecyclerView.ViewHolder> {

    public AdAdapter(DiffUtil.ItemCallback diffUtilCallback) {
        super(diffUtilCallback);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AdViewHolder holder = (AdViewHolder) viewHolder;

        AdItem item = getItem(position);

        holder.binding.title.setText(item.getTitle());

        // Picasso shows the mail icon while loading and on failure; fit() and centerCrop() scale
        // the image to the ImageView's size.
        Picasso.get().load(item.getImage()).placeholder(R.drawable.ads_tracker_mail_24).error(R.drawable.ads_tracker_mail_24)
                .fit().centerCrop().into(holder.binding.image);

        holder.binding.description.setText(item.getDescription());


        // With a timestamp, the date is HH:mm for today, "вчера" plus the time for yesterday, and
        // "d MMM HH:mm" otherwise, all in DateFormatter.locale; an event at 14:05 the day before
        // shows "вчера 14:05". Without a timestamp the item's date text is used as is, or an empty
        // string if that is null too.
        String date = "";
        Long timestamp = item.getTs();
        String dateText = item.getDate();
        Locale locale = DateFormatter.locale;
        if (timestamp == null) {
            if (dateText != null) {
                date = dateText;
            }
        } else {
            Calendar eventCal = Calendar.getInstance();
            eventCal.setTimeInMillis(timestamp);

            String timeStr = new SimpleDateFormat("HH:mm", locale).format(eventCal.getTime());

            Calendar nowCal = Calendar.getInstance();

            // Both year and day of year are compared, so the same date in another year does not
            // count as today.
            if (nowCal.get(Calendar.YEAR) == eventCal.get(Calendar.YEAR)
                    && nowCal.get(Calendar.DAY_OF_YEAR) == eventCal.get(Calendar.DAY_OF_YEAR)) {
                date = timeStr;
            } else {
                Calendar yesterdayCal = Calendar.getInstance();
                // Calendar.add rolls back across the year boundary, so on 1 January an event on 31
                // December still counts as yesterday.
                yesterdayCal.add(Calendar.DAY_OF_YEAR, -1);
                if (yesterdayCal.get(Calendar.YEAR) == eventCal.get(Calendar.YEAR)
                        && yesterdayCal.get(Calendar.DAY_OF_YEAR) == eventCal.get(Calendar.DAY_OF_YEAR)) {
                    date = "вчера " + timeStr;
                } else {
                    date = new SimpleDateFormat("d MMM HH:mm", locale).format(eventCal.getTime());
                }
            }
        }
        holder.binding.date.setText(date);


        String phone = item.getPhone();

        // Rows are recycled, so the hidden branch also clears any listener left from an earlier
        // item.
        if (phone != null) {

            holder.binding.phone.setVisibility(View.VISIBLE);
            holder.binding.phone.setText(phone);

            holder.binding.phone.setOnClickListener(new AdItemClickListener(holder, item));

        } else {
            holder.binding.phone.setVisibility(View.GONE);
            holder.binding.phone.setOnClickListener(null);
        }

        // The bookmark is shown as set only when getPreserve() is exactly 1.
        BookmarkButton.show(holder.binding.preserve, item.getPreserve() == 1);
        holder.binding.preserve.setOnClickListener(new AdItemClickListener(item, holder, 1));

        if (item.getPrice() != null) {

            holder.binding.price.setVisibility(View.VISIBLE);
            holder.binding.price.setText(item.getPrice() + " p.");
        } else {
            holder.binding.price.setVisibility(View.GONE);
        }

        if (item.getOld_price() != null) {

            holder.binding.priceOld.setVisibility(View.VISIBLE);
            holder.binding.priceOld.setText(item.getOld_price() + " p.");
            // The strike-through flag is OR'd in here and masked out in the else branch, because a
            // recycled view may still carry it from a previous item.
            holder.binding.priceOld.setPaintFlags(holder.binding.priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {

            holder.binding.priceOld.setVisibility(View.GONE);
            holder.binding.priceOld.setPaintFlags(holder.binding.priceOld.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        holder.binding.root.setOnClickListener(new AdItemClickListener(item, holder, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ad, parent, false);

        // id always holds the view being looked up, so when a lookup returns null the exception at
        // the end names that view.
        int id = R.id.item_date;
        TextView date = (TextView) ViewBindings.findChildViewById(view, R.id.item_date);
        if (date != null) {
            id = R.id.item_description;
            TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.item_description);
            if (description != null) {
                id = R.id.item_image;
                ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.item_image);
                if (image != null) {
                    id = R.id.item_phone;
                    Button phone = (Button) ViewBindings.findChildViewById(view, R.id.item_phone);
                    if (phone != null) {
                        id = R.id.item_preserve;
                        MaterialButton preserve = (MaterialButton) ViewBindings.findChildViewById(view, R.id.item_preserve);
                        if (preserve != null) {
                            id = R.id.item_price;
                            TextView price = (TextView) ViewBindings.findChildViewById(view, R.id.item_price);
                            if (price != null) {
                                id = R.id.item_price_old;
                                TextView priceOld = (TextView) ViewBindings.findChildViewById(view, R.id.item_price_old);
                                if (priceOld != null) {
                                    id = R.id.item_title;
                                    TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.item_title);
                                    if (title != null) {
                                        // The root view is cast to MaterialCardView, so the
                                        // layout's root must be one.
                                        AdsBinding binding = new AdsBinding((MaterialCardView) view, date, description,
                                                image, phone, preserve, price, priceOld, title);
                                        return new AdViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
