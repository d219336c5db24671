// Stand-in for androidx.core.content.ContextCompat under an invented name.
package content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ContextCompat {
    public static Drawable getDrawable(Context context, int id) {
        return androidx.core.content.ContextCompat.getDrawable(context, id);
    }
}
