package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** The views of list_item_ad. */
public final class AdsBinding {
    public final MaterialCardView root;
    public final TextView date;
    public final TextView description;
    public final ImageView image;
    public final Button phone;
    public final MaterialButton preserve;
    public final TextView price;
    public final TextView priceOld;
    public final TextView title;

    public AdsBinding(MaterialCardView root, TextView date, TextView description, ImageView image, Button phone,
                      MaterialButton preserve, TextView price, TextView priceOld, TextView title) {
        this.root = root;
        this.date = date;
        this.description = description;
        this.image = image;
        this.phone = phone;
        this.preserve = preserve;
        this.price = price;
        this.priceOld = priceOld;
        this.title = title;
    }
}
