// Stand-in for androidx.core.app.ActivityCompat under an invented name.
package compat;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

public final class PermissionCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return ActivityCompat.checkSelfPermission(context, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
