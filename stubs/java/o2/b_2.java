// Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder under its shrunk
// name: c holds the parameters that callers fill in by hand, and a() is create() with them.
package o2;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class b_2 extends MaterialAlertDialogBuilder {
    public final i.b_2 c;

    public b_2(Context context) {
        super(context);
        this.c = new i.b_2(getContext());
    }

    public AlertDialog a() {
        setTitle(c.d);
        if (c.p) {
            setSingleChoiceItems(c.m, c.q, c.o);
        } else {
            setItems(c.m, c.o);
        }
        setPositiveButton(c.g, c.h);
        setNegativeButton(c.i, null);
        setOnDismissListener(c.k);
        return create();
    }
}
