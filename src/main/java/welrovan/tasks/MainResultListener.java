/*
 * Serves as both the activity-result callback and the swipe-to-refresh listener for MainActivity.
 * Only RESULT_OK restarts the screen; any other result code, a cancelled return included, leaves
 * it as it is.
 */
package welrovan.tasks;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.welrovan.ads_tracker.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainResultListener implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener
{
    public final MainActivity activity;

    public MainResultListener(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o)
    {
        ActivityResult result = (ActivityResult) o;
        Intrinsics.checkNotNullParameter(result, "result");

        // RESULT_OK: recreate the activity
        if (result.getResultCode() == Activity.RESULT_OK)
        {
            MainActivity activity = this.activity;
            // The intent is read before finish so the restarted activity receives the same intent
            // and extras it was started with.
            Intent intent = activity.getIntent();
            activity.finish();
            activity.startActivity(intent);
        }
    }

    /** A pull on the filters list reloads them. */
    @Override
    public void onRefresh()
    {
        activity.refreshAds(true);
    }
}
