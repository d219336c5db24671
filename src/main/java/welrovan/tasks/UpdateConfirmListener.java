/*
 * Dialog button listener that starts downloading the release's APK from info.apkUrl through
 * ApkDownloader. It ignores which dialog and button fired it, so whatever button it is set on
 * starts the download.
 */
package welrovan.tasks;

import android.content.DialogInterface;

import ru.welrovan.ads_tracker.MainActivity;

public final class UpdateConfirmListener
    implements
        DialogInterface.OnClickListener
{
    public final MainActivity activity;
    public final AppReleaseInfo info;

    public UpdateConfirmListener(MainActivity activity, AppReleaseInfo info)
    {
        super();

        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        String apkUrl = this.info.apkUrl;
        ApkDownloader.download(this.activity, apkUrl);
    }
}
