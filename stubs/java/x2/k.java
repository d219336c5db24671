// Stand-in for a Material internal (ShapeAppearanceModel) named by the library copy in src/main/java/cardview; only the members that copy uses.
package x2;

import android.graphics.RectF;

import com.google.android.material.shape.CornerTreatment;

public final class k {
    public CornerTreatment a;
    public CornerTreatment b;
    public CornerTreatment c;
    public CornerTreatment d;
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
