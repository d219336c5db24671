/*
 * Click handler for SettingsActivity. The sound picker lists SoundOption pairs of title and URI
 * string: the system default first, then silent, then each notification tone that has both a title
 * and a URI. It shows the titles in a single-choice dialog and preselects the first entry whose
 * uri equals currentSoundUri. Both SoundSelectListener instances receive the same IntRef and
 * option list, one attached to the item list and one to OK, so they share one current position.
 */
package welrovan.tasks;

import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import ru.welrovan.ads_tracker.SettingsActivity;
import ru.welrovan.app.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * action picks the behaviour. 0 applies changes, 1 opens the notification sound picker, 2 launches
 * a SettingsLoadCoroutine, and any other value opens billingUrl.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int action) {
        this.action = action;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        switch (this.action) {
            case 0:
                settingsActivity.applyChanges();
                return;
            case 1: {
                // Insertion order fixes the dialog indices: 0 is the system default, 1 is silent,
                // and device tones follow from 2.
                ArrayList options = new ArrayList();
                String defaultTitle = settingsActivity.getString(R.string.settings_notification_sound_default);
                Intrinsics.checkNotNullExpressionValue(defaultTitle, "getString(...)");
                Uri uri = Settings.System.DEFAULT_NOTIFICATION_URI;
                String defaultUri = uri != null ? uri.toString() : null;
                // A null default URI is stored as an empty string, which then equals the silent
                // entry's uri. In that case an empty currentSoundUri matches index 0 first.
                options.add(new SoundOption(defaultTitle, defaultUri == null ? "" : defaultUri));
                String silentTitle = settingsActivity.getString(R.string.settings_notification_sound_silent);
                Intrinsics.checkNotNullExpressionValue(silentTitle, "getString(...)");
                options.add(new SoundOption(silentTitle, ""));
                try {
                    // Enumeration failures are only logged, so the dialog still opens with at
                    // least the two fixed entries.
                    RingtoneManager ringtoneManager = new RingtoneManager(settingsActivity);
                    ringtoneManager.setType(RingtoneManager.TYPE_NOTIFICATION);
                    Cursor cursor = ringtoneManager.getCursor();
                    try {
                        while (cursor.moveToNext()) {
                            String soundTitle = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
                            // Rows with no title or no resolvable URI are skipped, so list
                            // positions can differ from cursor positions.
                            if (soundTitle != null) {
                                Uri ringtoneUri = ringtoneManager.getRingtoneUri(cursor.getPosition());
                                if (ringtoneUri != null) {
                                    String ringtoneUriString = ringtoneUri.toString();
                                    Intrinsics.checkNotNullExpressionValue(ringtoneUriString, "toString(...)");
                                    options.add(new SoundOption(soundTitle, ringtoneUriString));
                                }
                            }
                        }
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(cursor, th);
                        throw th;
                    }
                    // The cursor is closed here on success, or by closeFinally on a throw before
                    // the outer catch logs the error.
                    cursor.close();
                } catch (Exception e) {
                    Log.w("SettingsActivity", "Failed to enumerate notification sounds: " + e.getMessage());
                }
                ArrayList titles = new ArrayList(options.size());
                Iterator it = options.iterator();
                while (it.hasNext()) {
                    titles.add(((SoundOption) it.next()).title);
                }
                String[] titleArray = (String[]) titles.toArray(new String[0]);
                Iterator it2 = options.iterator();
                // Linear search for the first option whose uri equals currentSoundUri. With no
                // match the index ends as -1.
                int currentIndex = 0;
                while (true) {
                    if (!it2.hasNext()) {
                        currentIndex = -1;
                        break;
                    }
                    // equals is called on the option's uri, which is never null here, so a null
                    // currentSoundUri simply fails to match.
                    if (((SoundOption) it2.next()).uri.equals(settingsActivity.currentSoundUri)) {
                        break;
                    }
                    currentIndex++;
                }
                int checkedIndex = 0;
                // No match falls back to position 0, the default tone, for example when
                // currentSoundUri is not among the listed tones.
                if (currentIndex >= 0) {
                    checkedIndex = currentIndex;
                }
                // A mutable holder is needed because the listeners run after onClick has returned
                // and must share one index.
                Ref.IntRef selectedIndex = new Ref.IntRef();
                selectedIndex.element = checkedIndex;
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsActivity);
                builder.setTitle(R.string.settings_notification_sound_picker_title);
                SoundSelectListener soundSelectListener = new SoundSelectListener(selectedIndex, settingsActivity, options);
                builder.setSingleChoiceItems(titleArray, checkedIndex, soundSelectListener);
                SoundSelectListener okListener = new SoundSelectListener(options, selectedIndex, settingsActivity);
                builder.setPositiveButton(android.R.string.ok, okListener);
                // Cancel has no listener, so it only closes the dialog.
                builder.setNegativeButton(android.R.string.cancel, null);
                // The dismiss listener runs however the dialog closes, whether by OK, by cancel or
                // by back.
                builder.setOnDismissListener(new SettingsDismissListener(settingsActivity));
                builder.show();
                return;
            }
            case 2:
                // Launched in the activity's lifecycle scope, so the coroutine is cancelled when
                // the activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsLoadCoroutine(settingsActivity, null, 4));
                return;
            default:
                settingsActivity.startActivity(LinkIntents.forUrl(settingsActivity.billingUrl));
                return;
        }
    }
}
