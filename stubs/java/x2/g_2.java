// Stand-in for a Material internal (MaterialShapeDrawable) named by the library copy in src/main/java/cardview; only the members that copy uses.
package x2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.google.android.material.shape.MaterialShapeDrawable;

public class g_2 extends MaterialShapeDrawable {
    public final State b = new State();
    public boolean w;

    public g_2() {
    }

    public g_2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public g_2(k shapeAppearanceModel) {
    }

    public final void j(Context context) {
        initializeElevationOverlay(context);
    }

    public final void n() {
        setShadowColor(Color.DKGRAY);
    }

    public final RectF g() {
        return getBoundsAsRectF();
    }

    public final float h() {
        return getTopLeftCornerResolvedSize();
    }

    public final void setShapeAppearanceModel(k shapeAppearanceModel) {
        throw new UnsupportedOperationException();
    }

    /** Stand-in for MaterialShapeDrawable's drawable state; only the member the copy uses. */
    public static final class State {
        public k a;
    }
}
