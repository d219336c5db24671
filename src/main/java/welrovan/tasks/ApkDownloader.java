package welrovan.tasks;

import android.app.Activity;

/** Gets a release's APK: the browser downloads it from its URL. */
public final class ApkDownloader {
    public static void download(Activity activity, String apkUrl) {
        activity.startActivity(LinkIntents.forUrl(apkUrl));
    }
}
