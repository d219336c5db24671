/*
 * Flips the listening switch on click. It inverts the activity's listening flow, persists the new
 * value through SettingUpdateTask in the lifecycle scope, and sends the listening service a start
 * or stop action.
 */
package welrovan.tasks;

import android.view.View;

import ru.welrovan.ads_tracker.MainActivity;
import ru.welrovan.ads_tracker.SettingAttr;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ToggleListeningClickListener implements View.OnClickListener
{
    public final MainActivity activity;
    public final SettingAttr setting;
    public final SettingDao dao;

    public ToggleListeningClickListener(MainActivity activity, SettingAttr setting, SettingDao dao)
    {
        super();
        this.activity = activity;
        this.setting = setting;
        this.dao = dao;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view)
    {
        MainActivity act = activity;

        MutableStateFlow listeningStateFlow = act.listeningState;

        boolean state = (Boolean) listeningStateFlow.getValue();
        boolean newState = !state;
        Boolean newStateObj = newState;

        // The flow is set before the save, so its observers react right away; the stored setting
        // catches up when the coroutine runs.
        listeningStateFlow.setValue(newStateObj);

        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(act),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new SettingUpdateTask(this.setting, newState, dao, null));

        ServiceAction action;

        // The action follows the old value: false turning true sends START, and true turning false
        // sends STOP.
        if (!state)
            action = ServiceAction.START;
        else
            action = ServiceAction.STOP;

        MainActivity.startListeningService(act, action);
    }
}
