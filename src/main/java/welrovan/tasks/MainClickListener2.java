/*
 * Click handler for two main-screen controls, chosen by kind. Kind 0 opens SettingsActivity
 * through the activity's result launcher, so its outcome comes back through that launcher's
 * callback. Any other kind scrolls the ads list back to position 0 and hides the new-ads chip.
 */
package welrovan.tasks;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import ru.welrovan.ads_tracker.MainActivity;
import ru.welrovan.ads_tracker.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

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
                Intent intent = new Intent(activity, SettingsActivity.class);

                // Going through the launcher rather than startActivity is what lets the settings
                // screen's result code reach the registered callback.
                activity.resultLauncher.launch(intent);
                return;
            }
            default:
            {
                RecyclerView vRecView = activity.adsRecyclerView;
                if (vRecView == null)
                {
                    // Throws when the list view has not been assigned yet; the following throw
                    // null is unreachable and only ends the branch.
                    Intrinsics.throwUninitializedPropertyAccessException("vRecView");
                    throw null;
                }

                vRecView.smoothScrollToPosition(0);
                activity.hideNewAdsChip();
                return;
            }
        }
    }
}
