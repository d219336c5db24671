package welrovan.tasks;

import android.content.Intent;

import ru.welrovan.ads_tracker.MainActivity;

/**
 * Receives the settings screen's result.
 */
public final class MainResultListener implements e.b_2, u1.j
{
    public final MainActivity activity;

    public MainResultListener(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void a(Object o)
    {
        e.a_2 result = (e.a_2) o;
        int ignored = MainActivity.ID;
        b4.h_2.e(result, "result");

        // RESULT_OK: recreate the activity
        if (result.b == -1)
        {
            MainActivity activity = this.activity;
            // The intent is read before finish so the restarted activity gets the same extras; any
            // other result code leaves the screen untouched.
            Intent intent = activity.getIntent();
            activity.finish();
            activity.startActivity(intent);
        }
    }
}
