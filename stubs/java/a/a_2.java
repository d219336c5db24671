// Stand-in for a Material internal (MotionUtils) named by the library copy in src/main/java/cardview; only the members that copy uses.
package a;

import android.animation.TimeInterpolator;
import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

public final class a_2 {
    public static TimeInterpolator V(Context context, int attrResId, TimeInterpolator defaultInterpolator) {
        return defaultInterpolator;
    }

    public static int U(Context context, int attrResId, int defaultDuration) {
        return MaterialAttributes.resolveInteger(context, attrResId, defaultDuration);
    }
}
