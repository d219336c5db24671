// Stand-in for androidx.appcompat.app.AlertController.AlertParams under its shrunk name: the
// fields that callers fill in by hand (a context, d title, g/h positive button, i negative button,
// k dismiss listener, m items, o item listener, p single choice, q checked item).
package i;

import android.content.Context;
import android.content.DialogInterface;

public final class b_2 {
    public final Context a;
    public CharSequence d;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnDismissListener k;
    public CharSequence[] m;
    public DialogInterface.OnClickListener o;
    public boolean p;
    public int q;

    public b_2(Context context) {
        this.a = context;
    }
}
