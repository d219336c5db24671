/*
 * Stops any sound preview the settings screen is playing whenever the dialog this listener is
 * attached to closes, whether by a button, back press or outside tap.
 */
package welrovan.tasks;

import android.content.DialogInterface;

import ru.welrovan.ads_tracker.SettingsActivity;

public final class SettingsDismissListener implements DialogInterface.OnDismissListener
{
    public final SettingsActivity activity;

    public SettingsDismissListener(SettingsActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog)
    {
        activity.stopPreview();
    }
}
