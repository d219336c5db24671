// Stand-in for androidx.core.content.ContextCompat (getColor) under its shrunk name.
package e0;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class b_2 {
    public static int a(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
