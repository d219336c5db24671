package welrovan.tasks;

import android.content.Context;
import android.content.res.ColorStateList;

import com.google.android.material.button.MaterialButton;

import ru.welrovan.app.R;

/** The look of an ad's bookmark button. */
public final class BookmarkButton {
    /** Shows a bookmarked ad's button filled, and an unmarked one outlined. */
    public static void show(MaterialButton button, boolean preserved) {
        Context context = button.getContext();
        button.setIconResource(preserved ? R.drawable.ic_bookmark_24 : R.drawable.ic_bookmark_border_24);
        button.setBackgroundTintList(ColorStateList.valueOf(context.getColor(preserved ? R.color.bookmark_on : R.color.bookmark_off)));
        button.setTextColor(context.getColor(preserved ? R.color.bookmark_text_on : R.color.bookmark_text_off));
        button.setIconTint(ColorStateList.valueOf(context.getColor(preserved ? R.color.bookmark_text_on : R.color.bookmark_text_off)));
    }
}
