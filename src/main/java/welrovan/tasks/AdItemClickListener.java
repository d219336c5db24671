package welrovan.tasks;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.card.MaterialCardView;

import databinding.AdsBinding;
import ru.welrovan.ads_tracker.AdItem;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AdItemClickListener implements View.OnClickListener {
    public final int action;

    public final AdViewHolder holder;

    public final AdItem adItem;

    /**
     * Phone-call listener: action is always 0.
     */
    public AdItemClickListener(AdViewHolder holder, AdItem adItem) {
        this.action = 0;
        this.holder = holder;
        this.adItem = adItem;
    }

    public AdItemClickListener(AdItem adItem, AdViewHolder holder, int action) {
        this.action = action;
        this.adItem = adItem;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            // -------------------------------------------------------------------------
            // Phone Click
            // -------------------------------------------------------------------------
            case 0: {
                // The phone view's context serves the permission check, the toast and the call. It
                // is cast to Activity only for the permission request.
                Context context = holder.binding.phone.getContext();

                // Without PERMISSION_GRANTED no call is placed on this click. The user gets a
                // toast, and requestPermissions is tried with request code 101.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context,
                            "Нет разрешения на звонки. Включите его в настройках приложения.",
                            Toast.LENGTH_LONG).show();

                    Activity activity = null;
                    // requestPermissions needs an Activity. If the view's context is not one, only
                    // the toast is shown and nothing is requested.
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    }

                    if (activity != null) {
                        String[] permissions = {Manifest.permission.CALL_PHONE};
                        ActivityCompat.requestPermissions(activity, permissions, 101);
                    }
                } else {
                    // ACTION_CALL starts the call without a dialer step, which is why CALL_PHONE
                    // must be granted first. The number is appended to "tel:" as returned by
                    // getPhone.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + adItem.getPhone()));
                    context.startActivity(intent);
                }
                return;
            }

            // -------------------------------------------------------------------------
            // Preserve (Bookmark) Click
            // -------------------------------------------------------------------------
            case 1: {
                final AdsBinding binding = holder.binding;

                // 1. Инвертируем статус сохранения
                int oldPreserve = adItem.getPreserve();
                // Any nonzero stored value counts as saved and becomes 0, and only 0 becomes 1.
                // For example, preserve 2 gives 0 and preserve 0 gives 1.
                int newPreserve = (oldPreserve == 0) ? 1 : 0;
                // The flag on the shared AdItem and the bookmark icon change before any task is
                // launched. They stay changed even when no LifecycleOwner is found and ToggleTask
                // never runs.
                adItem.setPreserve(newPreserve);

                // 2. Отображаем новый статус в UI
                boolean isPreserved = (newPreserve != 0);
                BookmarkButton.show(binding.preserve, isPreserved);

                MaterialCardView rootView = binding.root;
                Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");

                // Takes the first LifecycleOwner found from the root view
                androidx.lifecycle.LifecycleOwner owner = androidx.lifecycle.ViewTreeLifecycleOwner.get(rootView);
                if (owner != null) {
                    // Running in the owner's lifecycle scope ties the task to that lifecycle, so
                    // it is cancelled when the lifecycle is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner),
                            EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT,
                            new ToggleTask(holder, adItem, null, 4));
                }
                return;
            }

            // -------------------------------------------------------------------------
            // Open Original Site (Mobile Version)
            // -------------------------------------------------------------------------
            default: {
                String url = adItem.getUrl();

                String targetUrl = url.replace("//www.", "//m.");

                Context context = holder.binding.root.getContext();
                Intent intent = LinkIntents.forUrl(targetUrl);
                context.startActivity(intent);
                return;
            }
        }
    }
}
