// Stand-in for androidx.viewbinding.ViewBindings, which no registry here serves: only the member
// that the app's view binding code calls.
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {
    /** The view with this id under root, or null. */
    public static <T extends View> T findChildViewById(View root, int id) {
        return root.findViewById(id);
    }
}
