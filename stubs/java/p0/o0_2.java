// Stand-in for an androidx.core internal (ViewCompat) named by the library copy in src/main/java/cardview; only the members that copy uses.
package p0;

import android.view.View;

import java.util.WeakHashMap;

public final class o0_2 {
    public static final WeakHashMap<View, Object> a = null;
}
