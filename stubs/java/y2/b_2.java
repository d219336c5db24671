// Stand-in for androidx.viewbinding.ViewBindings (findChildViewById) under its shrunk name.
package y2;

import android.view.View;

public final class b_2 {
    public static View c(View root, int id) {
        return root.findViewById(id);
    }
}
