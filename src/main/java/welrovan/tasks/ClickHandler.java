/*
 * One click listener picks its action from kind: 0 launches an AdItemDbTask for an ad from
 * MainActivity, 1 starts an APK download from SettingsActivity, and any other kind runs a wrapped
 * ClickHandler and then calls a(1) on first. first and second hold whatever objects the chosen
 * branch casts them to, so a mismatched pair fails with a ClassCastException only when the click
 * happens.
 */
package welrovan.tasks;

import android.view.View;

import ru.welrovan.ads_tracker.AdItem;
import ru.welrovan.ads_tracker.MainActivity;
import ru.welrovan.ads_tracker.SettingsActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickHandler(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.first;
                AdItem adItem = (AdItem) this.second;
                // The lifecycle scope cancels the task if the activity is destroyed before it
                // finishes.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdItemDbTask(mainActivity, adItem, null, 1));
                break;
            case 1:
                SettingsActivity settingsActivity = (SettingsActivity) this.first;
                ApkDownloader.download(settingsActivity, ((AppReleaseInfo) this.second).apkUrl);
                break;
            default:
                z2.j bar = (z2.l_2) this.first;
                ClickHandler handler = (ClickHandler) this.second;
                handler.onClick(view);
                bar.a(1);
                break;
        }
    }
}
