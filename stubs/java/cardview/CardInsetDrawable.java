// Stand-in for Material's card inset drawable (an InsetDrawable) named by the library copy in src/main/java/cardview; only the members that copy uses.
package cardview;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public class CardInsetDrawable extends InsetDrawable {
    public CardInsetDrawable(Drawable drawable, int insetLeft, int insetTop, int insetRight, int insetBottom) {
        super(drawable, insetLeft, insetTop, insetRight, insetBottom);
    }
}
