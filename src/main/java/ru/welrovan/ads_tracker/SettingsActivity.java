package ru.welrovan.ads_tracker;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import ru.welrovan.app.R;
import welrovan.tasks.ServiceConfig;
import welrovan.tasks.SettingDao;
import welrovan.tasks.SettingsClickListener;
import welrovan.tasks.SettingsLoadCoroutine;
import welrovan.tasks.SettingsSaveCoroutine;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Settings: the account and its balance, the ads-list limit, the notification sound, logout and
 * the update check. Returns RESULT_OK when a change needs the main screen restarted.
 */
public final class SettingsActivity extends AppCompatActivity {
    public SettingDao settingDao;
    public TextView vAccountEmail;
    public TextView vEditAdsListLimit;
    public TextView vSoundName;
    public TextView vBalanceValue;
    public Button vUpdateButton;
    public View vUpdateStatus;
    public String currentAdsListLimit = "";
    public String currentSoundUri = "";
    public String billingUrl = ServiceConfig.baseUrl() + "/account/billing/";
    public Ringtone previewRingtone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        settingDao = AppDatabase.getDatabase(getApplicationContext()).settingDao();
        vAccountEmail = findViewById(R.id.settings_account);
        vEditAdsListLimit = findViewById(R.id.settings_ads_limit);
        vSoundName = findViewById(R.id.settings_sound_name);
        vBalanceValue = findViewById(R.id.settings_balance);
        vUpdateButton = findViewById(R.id.settings_update_button);
        vUpdateStatus = findViewById(R.id.settings_update_status);
        findViewById(R.id.settings_apply).setOnClickListener(new SettingsClickListener(this, 0));
        findViewById(R.id.settings_sound_button).setOnClickListener(new SettingsClickListener(this, 1));
        findViewById(R.id.settings_logout).setOnClickListener(new SettingsClickListener(this, 2));
        findViewById(R.id.settings_top_up).setOnClickListener(new SettingsClickListener(this, 3));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> AdsSuspendLambdaKt.bindSettingsValues(this, vAccountEmail, (Continuation) continuation));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsLoadCoroutine(this, null, 0));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsLoadCoroutine(this, null, 1));
    }

    @Override
    protected void onDestroy() {
        stopPreview();
        super.onDestroy();
    }

    /** Saves the edited ads-list limit; the save returns RESULT_OK and closes the screen. */
    public final void applyChanges() {
        String limit = vEditAdsListLimit.getText().toString().trim();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsSaveCoroutine(this, limit, null, 1));
    }

    public final void stopPreview() {
        if (previewRingtone != null) {
            previewRingtone.stop();
            previewRingtone = null;
        }
    }

    /** The name of a notification sound: silent for "", else the system's title for it. */
    public final String soundNameFor(String uri) {
        if (uri.isEmpty()) {
            return getString(R.string.settings_notification_sound_silent);
        }
        Uri defaultUri = Settings.System.DEFAULT_NOTIFICATION_URI;
        if (defaultUri != null && uri.equals(defaultUri.toString())) {
            return getString(R.string.settings_notification_sound_default);
        }
        Ringtone ringtone = RingtoneManager.getRingtone(this, Uri.parse(uri));
        return ringtone != null ? ringtone.getTitle(this) : uri;
    }
}
