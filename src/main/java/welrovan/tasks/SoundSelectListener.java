/*
 * Handles the sound picker dialog in two modes that share one option list and one IntRef. The
 * first constructor builds kind 0, which runs on each item tap: it stores the index, stops the
 * current preview and plays the chosen sound when its URI is non-empty. The second constructor,
 * told apart by parameter order, builds kind 1, which applies the stored choice. It sets the
 * activity's current URI, updates the sound label and saves the value in a coroutine.
 */
package welrovan.tasks;

import android.content.DialogInterface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;

import java.util.ArrayList;

import ru.welrovan.ads_tracker.SettingsActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SoundSelectListener implements DialogInterface.OnClickListener
{
    public final int kind;
    /**
     * Shared with the other listener instance; if the confirm button is pressed before any tap, it
     * still holds whatever index the creator put there.
     */
    public final Ref.IntRef selected;
    public final SettingsActivity activity;
    public final ArrayList options;

    public SoundSelectListener(Ref.IntRef selected, SettingsActivity activity, ArrayList options)
    {
        super();
        kind = 0;
        this.selected = selected;
        this.activity = activity;
        this.options = options;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which)
    {
        int kind = this.kind;
        SettingsActivity activity = this.activity;
        Ref.IntRef selected = this.selected;
        ArrayList options = this.options;
        switch (kind)
        {
            case 0:
            {
                // An item was picked: remember it and play a preview
                // Stores the tapped index so the kind 1 listener reads the same entry from options
                // later.
                selected.element = which;
                {
                    String uri = ((SoundOption)options.get(which)).uri;
                    // Stopping first keeps two previews from playing over each other when items
                    // are tapped in quick succession.
                    activity.stopPreview();
                    // An empty URI gets no preview, so the old one stays stopped and nothing new
                    // starts.
                    if (uri.length() != 0)
                    {
                        try
                        {
                            // getRingtone can return null, which just skips playback; a URI that
                            // throws is logged and dropped, so the dialog stays usable.
                            Ringtone ring = RingtoneManager.getRingtone(activity, Uri.parse(uri));
                            if (ring != null)
                            {
                                // Kept on the activity so stopPreview, called on the next tap or
                                // on dismiss, can stop this ringtone.
                                activity.previewRingtone = ring;
                                ring.play();
                            }
                        }
                        catch (Exception ex)
                        {
                            Log.w("SettingsActivity", "Failed to preview sound: " + ex.getMessage());
                        }
                    }
                    return;
                }
            }
            default:
            {
                // Apply the picked sound and save it
                // Reads the index stored by the item click; the which argument is not used here.
                String uri = ((SoundOption)options.get(selected.element)).uri;
                // The field and the label change at once, before the save coroutine has run.
                activity.currentSoundUri = uri;
                TextView vSoundName = activity.vSoundName;
                if (vSoundName == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("vSoundName");
                    throw null;
                }
                vSoundName.setText(activity.soundNameFor(uri));
                // Launched in the activity's lifecycle scope, so the save is cancelled if the
                // activity is destroyed before it runs.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsSaveCoroutine(activity, uri, null, 0));
                return;
            }
        }
    }

    public SoundSelectListener(ArrayList options, Ref.IntRef selected, SettingsActivity activity)
    {
        super();
        // This constructor takes the same field types as the other one in a different order, and
        // that order alone decides which mode is built.
        this.kind = 1;
        this.options = options;
        this.selected = selected;
        this.activity = activity;
    }
}
