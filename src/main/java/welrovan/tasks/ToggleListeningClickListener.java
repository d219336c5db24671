package welrovan.tasks;

import android.view.View;

import ru.welrovan.ads_tracker.MainActivity;
import ru.welrovan.ads_tracker.SettingAttr;

/**
 * Flips listening: updates the state flow at once, saves the setting in the background, then
 * starts or stops the service.
 */
public final class ToggleListeningClickListener implements View.OnClickListener
{
    public final MainActivity activity;
    public final SettingAttr setting;
    public final SettingDao scope;

    public ToggleListeningClickListener(MainActivity activity, SettingAttr setting, SettingDao scope)
    {
        super();
        this.activity = activity;
        this.setting = setting;
        this.scope = scope;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view)
    {
        MainActivity act = activity;

        l4.m_2 listningStateFlow = act.loadingState;

        // The current value is read once; the new value, the saved setting and the service action
        // all derive from it.
        boolean state = (Boolean) listningStateFlow.e();
        boolean newState = !state;
        Boolean newStateObj = newState;

        listningStateFlow.getClass();
        listningStateFlow.f(null, newStateObj);

        i4.v_2.l(
                androidx.lifecycle.n0_2.d(act),
                null,
                new SettingUpdateTask(this.setting, newState, scope, null),
                3
        );

        ServiceAction action;

        // The action follows the old value: if listening was off, it starts.
        if (!state)
            action = ServiceAction.START;
        else
            action = ServiceAction.STOP;

        MainActivity.startListeningService(act, action);
    }
}
