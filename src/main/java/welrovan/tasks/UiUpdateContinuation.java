/*
 * Flow collector whose kind selects what each emitted value drives. Kind 0 takes a (listening
 * enabled, connection state) pair and repaints the listening panel's colour, title, subtitle and
 * icon. It pulses the icon while connecting or after an error. Kind 1 takes the ads list, hands it
 * to the RecyclerView's AdAdapter and shows or hides the empty-state view according to the current
 * tab. Any other kind forwards the value into a SendChannel, and every branch returns Unit except
 * when that send suspends.
 */
package welrovan.tasks;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import ru.welrovan.ads_tracker.MainActivity;
import ru.welrovan.app.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class UiUpdateContinuation implements kotlinx.coroutines.flow.FlowCollector
{
    public final int kind;
    public final Object target;

    public UiUpdateContinuation(int kind, Object target)
    {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation cont)
    {
        int kind = this.kind;
        // Set to 1 only by the CONNECTING and ERROR cases below; every other state stops the
        // animation.
        int pulse = 0;
        Object unit = Unit.INSTANCE;
        Object target = this.target;
        switch (kind)
        {
        case 0:
        {
            // Pair of (listening enabled, connection state)
            Pair pair = (Pair) value;
            boolean on = (Boolean) pair.getFirst();
            ConnectionState curState = (ConnectionState) pair.getSecond();
            MainActivity act = (MainActivity) target;

            ConnectionState idle = ConnectionState.IDLE;

            // Disabled always shows IDLE whatever the socket reports, and enabled but IDLE shows
            // CONNECTING. So (false, CONNECTED) paints the idle panel, while (true, IDLE) paints
            // the connecting panel with a pulse.
            if (!on)
            {
                curState = idle;
            }
            else if (curState == idle)
            {
                curState = ConnectionState.CONNECTING;
            }

            int colorRes;
            int bodyRes;
            switch (curState)
            {
                // Reached only by a ConnectionState value with no case here, which ends collection
                // with NoWhenBranchMatchedException.
                default -> throw new NoWhenBranchMatchedException();
                case IDLE -> {
                    colorRes = R.color.panel_bg_idle;
                    bodyRes = R.string.listening_subtitle_idle;
                }
                case CONNECTING -> {
                    colorRes = R.color.panel_bg_connecting;
                    bodyRes = R.string.listening_subtitle_connecting;
                    pulse = 1;
                }
                case CONNECTED -> {
                    colorRes = R.color.panel_bg_connected;
                    bodyRes = R.string.listening_subtitle_connected;
                }
                case ERROR -> {
                    colorRes = R.color.panel_bg_error;
                    bodyRes = R.string.listening_subtitle_error;
                    pulse = 1;
                }
            }

            MaterialCardView v_panel = act.listeningPanel;
            if (v_panel == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("vListeningPanel");
                throw null;
            }

            v_panel.setCardBackgroundColor(ContextCompat.getColor(act, colorRes));

            TextView v_title = act.listeningTitle;
            if (v_title == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("vListeningTitle");
                throw null;
            }
            // The title names the action a tap would take: stop while enabled, start while
            // disabled.
            v_title.setText(on ? R.string.stop_listening : R.string.start_listening);

            TextView v_subtitle = act.listeningSubtitle;
            if (v_subtitle == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("vListeningSubtitle");
                throw null;
            }
            v_subtitle.setText(bodyRes);

            ImageView v_icon = act.listeningIcon;
            if (v_icon == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("vListeningIcon");
                throw null;
            }
            // Pause icon while enabled and play icon while disabled, matching the title.
            v_icon.setImageResource((on ? R.drawable.ic_baseline_pause_circle_24 : R.drawable.ic_baseline_play_circle_24));

            // Pulse the icon while connecting or after an error
            if (pulse != 0)
            {
                Animator animator = act.listeningAnimator;
                // A running animator is left alone, so repeated CONNECTING or ERROR emissions do
                // not start a second pulse on the same icon.
                if (animator == null || !animator.isStarted())
                {
                    ImageView v_icon_0 = act.listeningIcon;
                    if (v_icon_0 == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("vListeningIcon");
                        throw null;
                    }

                    // Fades alpha from 1.0 to 0.45 over 700 ms and back, so a full pulse lasts 1400 ms.
                    ObjectAnimator oa = ObjectAnimator.ofFloat(v_icon_0, "alpha", 1.0F, 0.45F);
                    oa.setDuration(700L);
                    oa.setRepeatCount(ValueAnimator.INFINITE);
                    oa.setRepeatMode(ValueAnimator.REVERSE);
                    oa.start();
                    // Stored so that a later non-pulsing state can cancel it.
                    act.listeningAnimator = oa;
                }
            }
            else
            {
                Animator animator = act.listeningAnimator;
                if (animator != null)
                {
                    // ObjectAnimator.cancel leaves the alpha wherever the animation was, which is
                    // why it is reset to fully opaque below.
                    animator.cancel();
                }

                act.listeningAnimator = null;

                View v_icon_1 = act.listeningIcon;
                if (v_icon_1 == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("vListeningIcon");
                    throw null;
                }

                v_icon_1.setAlpha(1.0F);
            }
            break;
        }
        case 1:
        {
            List list = (List) value;
            MainActivity act = (MainActivity) target;
            RecyclerView v_recView = act.adsRecyclerView;
            MutableStateFlow statusState = act.tabState;

            if (v_recView == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("vRecView");
                throw null;
            }

            RecyclerView.Adapter adapterCommon = v_recView.getAdapter();

            androidx.recyclerview.widget.ListAdapter adAdapter = null;
            // Only an AdAdapter receives the list; with no adapter or another adapter type,
            // submission is skipped but the empty-state view is still updated.
            if (adapterCommon instanceof AdAdapter)
            {
                adAdapter = (AdAdapter) adapterCommon;
            }

            if (adAdapter != null)
            {
                // ListAdapter diffs the new list against the current one off the main thread and
                // applies the changes when the diff completes.
                adAdapter.submitList(list);
            }

            int statusId;
            // tabState supplies the current tab number; statusId is then reused to hold the
            // visibility constant for emptyState.
            statusId = ((Number)statusState.getValue()).intValue();
            // Status 2 hides the empty view whatever the list holds.
            if (statusId == 2)
            {
                statusId = View.GONE;
            }
            else
            {
                if (list.isEmpty())
                {
                    int stateNumber = ((Number)statusState.getValue()).intValue();
                    int statusTextId;
                    // Tab 1 shows the bookmarks message and any other tab except 2 shows the
                    // waiting message. For example, tab 0 with an empty list shows the view with
                    // the waiting text, while a non-empty list hides it on every tab.
                    if (stateNumber == 1)
                    {
                        statusTextId = R.string.empty_state_bookmarks;
                    }
                    else
                    {
                        statusTextId = R.string.empty_state_waiting;
                    }
                    TextView emptyStateText = act.emptyStateText;
                    if (emptyStateText == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("vEmptyStateText");
                        throw null;
                    }

                    emptyStateText.setText(statusTextId);
                    statusId = View.VISIBLE;
                }
                else
                {
                    statusId = View.GONE;
                }
            }

            View emptyState = act.emptyState;
            if (emptyState == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("vEmptyState");
                throw null;
            }

            emptyState.setVisibility(statusId);
            break;
        }
        default:
        {
            // send suspends when the channel cannot take the value yet; returning
            // COROUTINE_SUSPENDED passes that suspension to the caller, which is resumed later
            // through cont.
            Object retVal = ((kotlinx.coroutines.channels.SendChannel) target).send(value, cont);

            if (retVal == IntrinsicsKt.getCOROUTINE_SUSPENDED())
            {
                return retVal;
            }

            break;
        }
        }

        return unit;
    }
}
