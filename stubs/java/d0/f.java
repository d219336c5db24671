// Stand-in for androidx.core.content.ContextCompat / androidx.core.app.ActivityCompat under their
// shared shrunk name: a checkSelfPermission, h requestPermissions.
package d0;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

public final class f {
    public static int a(Context context, String permission) {
        return ActivityCompat.checkSelfPermission(context, permission);
    }

    public static void h(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
