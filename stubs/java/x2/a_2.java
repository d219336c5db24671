// Stand-in for a Material internal (AbsoluteCornerSize) named by the library copy in src/main/java/cardview; only the members that copy uses.
package x2;

import android.graphics.RectF;

public final class a_2 {
    public a_2(float size) {
    }

    public float a(RectF bounds) {
        throw new UnsupportedOperationException();
    }
}
