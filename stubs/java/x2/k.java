// Stand-in for a Material internal (ShapeAppearanceModel) named by the library copy in src/main/java/cardview; only the members that copy uses.
package x2;

import android.graphics.RectF;

public final class k {
    public a5.d_2 a;
    public a5.d_2 b;
    public a5.d_2 c;
    public a5.d_2 d;
    public a_2 f;
    public a_2 g;
    public a_2 h;

    public j e() {
        throw new UnsupportedOperationException();
    }

    public boolean d(RectF bounds) {
        throw new UnsupportedOperationException();
    }
}
