/*
 * Routes clicks on a filter card's controls for MainActivity. Every branch casts the stored
 * activity back to MainActivity, either as the Context that starts a link intent or as the
 * lifecycle owner of the coroutine. Links are built by LinkIntents.forUrl, and an empty URL is
 * skipped with no feedback.
 */
package welrovan.tasks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ru.welrovan.ads_tracker.MainActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * action 0 opens filter.url and 1 calls BuildersKt.launch with a ToggleTask. Any other value opens
 * filter.editUrl.
 */
public final class MainClickListener implements View.OnClickListener {
    /**
     * Accepts only a MainActivity, so the later casts from MainContract cannot fail for listeners
     * built here.
     */
    public MainClickListener(MainActivity activity, FilterItem filter, int action) {
        this.action = action;
        this.activity = activity;
        this.filter = filter;
    }

    public final int action;

    /**
     * Declared as MainContract, but it always holds the MainActivity passed to the constructor.
     */
    public final MainContract activity;

    public final FilterItem filter;

    @Override
    public final void onClick(View v) {
        switch (action) {
            //----------------------------------------------------------------------------------------------
            // Просмотр
            //----------------------------------------------------------------------------------------------
            case 0: {
                Context context = (MainActivity) activity;

                FilterItem filter = this.filter;
                // Throws if filter is null, before url is read.
                Intrinsics.checkNotNullParameter(filter, "filter");

                String url = filter.url;

                // An empty url such as "" opens nothing, and a null url throws on length().
                if (url.length() > 0) {
                    Intent intent = LinkIntents.forUrl(url);
                    context.startActivity(intent);
                }
                return;
            }

            //----------------------------------------------------------------------------------------------
            // Фильтры
            //----------------------------------------------------------------------------------------------
            case 1: {
                MainActivity mainActivity = (MainActivity) activity;

                // ToggleTask runs in the activity's lifecycle scope and is cancelled when the
                // activity is destroyed. The listener itself never changes filter.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        new ToggleTask(mainActivity, filter, null, 3));
                return;
            }

            //----------------------------------------------------------------------------------------------
            // Редактирование
            //----------------------------------------------------------------------------------------------
            default: {
                Context context = (MainActivity) activity;

                FilterItem filter = this.filter;
                // Same null check as the view branch, here guarding editUrl.
                Intrinsics.checkNotNullParameter(filter, "filter");

                String editUrl = filter.editUrl;

                if (editUrl.length() > 0) {
                    Intent intent = LinkIntents.forUrl(editUrl);
                    context.startActivity(intent);
                }
                return;
            }
        }
    }

}
