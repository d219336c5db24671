package a;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.view.View;

import androidx.room.util.CursorUtil;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import ru.welrovan.app.R;

/**
 * App code under a library-looking name (i, the bookmark button's look) beside the library calls
 * that share the name: x CursorUtil.getColumnIndexOrThrow, v MaterialColors.getColor, and U and V
 * for the copy of Material's card helper.
 */
public final class a_2 {
    public static int x(Cursor cursor, String column) {
        return CursorUtil.getColumnIndexOrThrow(cursor, column);
    }

    public static int v(View view, int colorAttribute) {
        return MaterialColors.getColor(view, colorAttribute);
    }

    /** Shows a bookmarked ad's button filled, and an unmarked one outlined. */
    public static void i(MaterialButton button, boolean preserved) {
        Context context = button.getContext();
        button.setIconResource(preserved ? R.drawable.ic_bookmark_24 : R.drawable.ic_bookmark_border_24);
        button.setBackgroundTintList(ColorStateList.valueOf(context.getColor(preserved ? R.color.bookmark_on : R.color.bookmark_off)));
        button.setTextColor(context.getColor(preserved ? R.color.bookmark_text_on : R.color.bookmark_text_off));
        button.setIconTint(ColorStateList.valueOf(context.getColor(preserved ? R.color.bookmark_text_on : R.color.bookmark_text_off)));
    }

    public static TimeInterpolator V(Context context, int attrResId, TimeInterpolator defaultInterpolator) {
        return defaultInterpolator;
    }

    public static int U(Context context, int attrResId, int defaultDuration) {
        return MaterialAttributes.resolveInteger(context, attrResId, defaultDuration);
    }
}
