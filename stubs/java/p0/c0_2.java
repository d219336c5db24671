// Stand-in for androidx.core.view.ViewCompat (getElevation, setElevation) under its shrunk name.
package p0;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class c0_2 {
    public static float i(View view) {
        return ViewCompat.getElevation(view);
    }

    public static void s(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
    }
}
