package welrovan.tasks;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import ru.welrovan.ads_tracker.MainActivity;
import ru.welrovan.ads_tracker.SettingsActivity;

/**
 * Kind 0 opens the settings screen for a result; any other kind acts on the ad list and hides the
 * new-ads chip.
 */
public final class MainClickListener2 implements View.OnClickListener
{
    public final int kind;
    public final MainActivity activity;

    public MainClickListener2(MainActivity activity, int kind)
    {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        MainActivity activity = this.activity;
        switch (kind)
        {
            case 0:
            {
                int ignored = MainActivity.ID;
                Intent intent = new Intent(activity, SettingsActivity.class);

                e.d_2 settingsLauncher = activity.settingsLauncher;
                if (settingsLauncher == null)
                {
                    b4.h_2.h("settingsLauncher");
                    throw null;
                }

                // Launch through the activity result registry
                e1.d0_2 contract = settingsLauncher.d;
                c.h_2 registry = settingsLauncher.e;
                HashMap keyToRequestCode = registry.b;
                String key = settingsLauncher.c;
                Integer requestCode = (Integer) keyToRequestCode.get(key);
                // No request code means the launcher is not registered, so this throws rather than
                // silently doing nothing.
                if (requestCode == null)
                {
                    throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract "
                            + contract + " and input " + intent
                            + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                }
                // The key is recorded before launching and removed if launching throws, so a
                // failed launch leaves no pending entry behind.
                registry.d.add(key);
                try
                {
                    registry.b(requestCode, contract, intent);
                    return;
                }
                catch (Exception ex)
                {
                    registry.d.remove(key);
                    // The original exception is rethrown after cleanup, so the caller still sees
                    // the failure.
                    throw ex;
                }
            }
            default:
            {
                RecyclerView vRecView = activity.adsRecyclerView;
                if (vRecView == null)
                {
                    b4.h_2.h("vRecView");
                    throw null;
                }

                vRecView.j0(0);
                activity.hideNewAdsChip();
                return;
            }
        }
    }
}
