// Stand-in for a Material internal (AnimationUtils) named by the library copy in src/main/java/cardview; only the members that copy uses.
package c2;

import android.animation.TimeInterpolator;

import com.google.android.material.animation.AnimationUtils;

public final class a_2 {
    public static final TimeInterpolator a = AnimationUtils.LINEAR_INTERPOLATOR;
}
