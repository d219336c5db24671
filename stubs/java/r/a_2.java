// Stand-in for a shrunk androidx.cardview CardView named by the library copy in src/main/java/cardview; the members that copy uses come from the real CardView.
package r;

import android.content.Context;

import androidx.cardview.widget.CardView;

public class a_2 extends CardView {
    public a_2(Context context) {
        super(context);
    }
}
