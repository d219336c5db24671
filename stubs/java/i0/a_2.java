// Stand-in for an androidx.core internal (DrawableCompat) named by the library copy in src/main/java/cardview; only the members that copy uses.
package i0;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class a_2 {
    public static void h(Drawable drawable, ColorStateList tint) {
        DrawableCompat.setTintList(drawable, tint);
    }
}
