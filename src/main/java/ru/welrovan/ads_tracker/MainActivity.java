package ru.welrovan.ads_tracker;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.l_2;
import androidx.lifecycle.n0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import activity.ActivityResultRegistry;

import welrovan.tasks.AdAdapter;
import welrovan.tasks.FilterAdapter;
import welrovan.tasks.ItemDiffCallback;
import welrovan.tasks.MainActivityHolder;
import welrovan.tasks.MainClickListener2;
import welrovan.tasks.MainContract;
import welrovan.tasks.MainResultListener;
import welrovan.tasks.MainScreenTask;
import welrovan.tasks.RecyclerViewObserver;
import welrovan.tasks.ScrollListener;
import welrovan.tasks.ServiceAction;
import welrovan.tasks.SwipeToDeleteCallback;
import welrovan.tasks.TrackingState;

import app.coroutines.CoroutineJob;
import app.coroutines.Coroutines;
import app.coroutines.Job;

import appcompat.AppCompatActivity;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;

import compat.PermissionCompat;

import content.ContextCompat;

import contracts.RequestPermissionContract;

import gesture.GestureDetector;

import recycler.ItemAnimator;
import recycler.ItemTouchGestureListener;
import recycler.ItemTouchHelper;
import recycler.ItemTouchUIUtil;
import recycler.RecoverAnimation;
import recycler.RecyclerViewAdapter;
import recycler.SimpleItemAnimator;
import recycler.TouchListener;
import recycler.ViewHolder;

import result.ActivityResultLauncher;
import result.ActivityResultObserver;
import result.LifecycleContainer;

import ru.welrovan.app.R;

import runtime.Intrinsics;

import state.StateHolder;

import java.util.ArrayList;

/**
 * Main screen: ads list, filter list with swipe refresh, listening panel and tabs. The view fields
 * are assigned in onCreate, and reading one before that throws.
 */
public final class MainActivity extends AppCompatActivity implements MainContract {
    public static final int ZERO = 0;
    public Button settingsButton;
    public Chip newAdsChip;
    public RecyclerView adsRecyclerView;
    public MaterialCardView listeningPanel;
    public TabLayout tabs;
    public View emptyState;
    public View filtersEmptyState;
    public SwipeRefreshLayout filtersRefresh;
    public RecyclerView filtersRecyclerView;
    public ProgressBar filtersProgress;
    public ImageView listeningIcon;
    public TextView listeningTitle;
    public TextView listeningSubtitle;
    public int newAdsCount;
    public TextView emptyStateText;
    public ObjectAnimator listeningAnimator;
    public FilterAdapter filtersAdapter;
    public boolean filtersLoaded;
    public CoroutineJob refreshJob;
    public final StateHolder stateCode = new StateHolder(ZERO);
    public final StateHolder loadingState = new StateHolder(Boolean.FALSE);
    public ActivityResultLauncher resultLauncher;

    /**
     * The stored state defaults to "STOPPED". valueOf throws if the stored string is not a
     * TrackingState constant. A STOP while already stopped returns early, because a service
     * started with startForegroundService must call startForeground soon after.
     */
    public static final void startListeningService(MainActivity activity, ServiceAction action) {
        SharedPreferences prefs = activity.getSharedPreferences("SPYSERVICE_KEY", 0);
        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        TrackingState currentState = TrackingState.valueOf(String.valueOf(prefs.getString("SPYSERVICE_STATE", "STOPPED")));
        if (currentState == TrackingState.STOPPED && action == ServiceAction.STOP) {
            return;
        }

        Intent intent = new Intent(activity, WebSocketService.class);
        intent.setAction(action.name());
        Log.d("MainActivity", "Starting the service in >=26 Mode");
        // Called without a version check, so it needs API level 26 or higher.
        activity.startForegroundService(intent);
    }

    /**
     * Stops both loading indicators and shows the unauthorized message. It then opens
     * LoginActivity and finishes, so Back does not return here.
     */
    public static final void showUnauthorizedError(MainActivity activity) {
        ProgressBar vFiltersProgress = activity.filtersProgress;
        if (vFiltersProgress == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vFiltersProgress");
            throw null;
        }
        // 8 is View.GONE.
        vFiltersProgress.setVisibility(8);

        SwipeRefreshLayout vFiltersSwipeRefresh = activity.filtersRefresh;
        if (vFiltersSwipeRefresh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vFiltersSwipeRefresh");
            throw null;
        }
        vFiltersSwipeRefresh.setRefreshing(false);

        // 1 is Toast.LENGTH_LONG.
        Toast.makeText(activity, R.string.filter_toggle_error_unauthorized, 1).show();

        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        Log.d("MainActivity", "Был запущен onCreate");
        // Notification permission is a runtime permission only from API 33. 0 is
        // PERMISSION_GRANTED, and 102 is the request code passed back in the result.
        if (Build.VERSION.SDK_INT >= 33 && PermissionCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            PermissionCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 102);
        }
        // Кнопка перехода в настройки
        this.settingsButton = (Button) findViewById(R.id.button_settings);
        this.listeningPanel = (MaterialCardView) findViewById(R.id.listeningPanel);
        this.listeningIcon = (ImageView) findViewById(R.id.listeningIcon);
        this.listeningTitle = (TextView) findViewById(R.id.listeningTitle);
        this.listeningSubtitle = (TextView) findViewById(R.id.listeningSubtitle);
        this.tabs = (TabLayout) findViewById(R.id.tabs);
        this.newAdsChip = (Chip) findViewById(R.id.newAdsChip);
        // Определяем RecyclerView
        this.adsRecyclerView = (RecyclerView) findViewById(R.id.ads_list_RecView);
        this.emptyState = findViewById(R.id.emptyState);
        this.emptyStateText = (TextView) findViewById(R.id.emptyStateText);
        this.filtersRefresh = (SwipeRefreshLayout) findViewById(R.id.filtersSwipeRefresh);
        this.filtersRecyclerView = (RecyclerView) findViewById(R.id.filters_list_RecView);
        this.filtersEmptyState = findViewById(R.id.filtersEmptyState);
        this.filtersProgress = (ProgressBar) findViewById(R.id.filtersProgress);


        RequestPermissionContract requestPermissionsContract = new RequestPermissionContract(2);
        MainResultListener resultListener = new MainResultListener(this);
        ActivityResultRegistry registry = activityResultRegistry;
        // The counter makes every key unique within this activity, so each registration gets its
        // own result slot.
        String key = "activity_rq#" + nextLocalRequestCode.getAndIncrement();

        LifecycleRegistry lifecycleRegistry = this.lifecycleRegistry;
        l_2 currentState = lifecycleRegistry.d;
        // Registration must happen before STARTED, so this block has to stay in onCreate. Moving
        // it to onStart or later throws here.
        if (currentState.compareTo(l_2.STARTED) >= 0) {
            throw new IllegalStateException("LifecycleOwner " + this + " is attempting to register while current state is " + currentState + ". LifecycleOwners must call register before they are STARTED.");
        }

        // Register the request key
        registry.registerKey(key);

        // Get or create lifecycle container
        LifecycleContainer lifecycleContainer = (LifecycleContainer) registry.keyToLifecycleContainers.get(key);
        // An existing container for the key is reused, so its earlier observers are kept.
        if (lifecycleContainer == null) {
            lifecycleContainer = new LifecycleContainer(lifecycleRegistry);
        }

        // Add observer
        ActivityResultObserver observer = new ActivityResultObserver(
                registry, key, resultListener, requestPermissionsContract
        );
        // The observer goes on both the lifecycle and the container's list, so it can later be
        // removed from both.
        lifecycleContainer.lifecycle.a(observer);
        lifecycleContainer.observers.add(observer);
        registry.keyToLifecycleContainers.put(key, lifecycleContainer);

        this.resultLauncher = new ActivityResultLauncher(registry, key, requestPermissionsContract);



        View vSettingButton = this.settingsButton;
        if (vSettingButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vSettingButton");
            throw null;
        }
        vSettingButton.setOnClickListener(new MainClickListener2(this,ZERO));

        TabLayout vTabs = this.tabs;
        if (vTabs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vTabs");
            throw null;
        }
        MainActivityHolder tabListener = new MainActivityHolder(this);
        ArrayList listeners = vTabs.M;
        // Guards against adding the listener twice to the tab listener list.
        if (!listeners.contains(tabListener)) {
            listeners.add(tabListener);
        }
        // Присваиваем LinearLayoutManager, который отвечает
        // за то, как будет располагаться содержимое RecyclerView
        RecyclerView vRecView = this.adsRecyclerView;
        if (vRecView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vRecView");
            throw null;
        }
        vRecView.setLayoutManager(new LinearLayoutManager(1));
        // Создаем адаптер списка объявлений
        RecyclerViewAdapter recyclerAdapter = new AdAdapter(ItemDiffCallback.ADS_CALLBACK);
        RecyclerView vRecView2 = this.adsRecyclerView;
        if (vRecView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vRecView");
            throw null;
        }
        vRecView2.setAdapter(recyclerAdapter);
        // Список фильтров
        this.filtersAdapter = new FilterAdapter(this);
        RecyclerView vFiltersRecView = this.filtersRecyclerView;
        if (vFiltersRecView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vFiltersRecView");
            throw null;
        }
        vFiltersRecView.setLayoutManager(new LinearLayoutManager(1));
        RecyclerView vFiltersRecView2 = this.filtersRecyclerView;
        if (vFiltersRecView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vFiltersRecView");
            throw null;
        }
        FilterAdapter filtersAdapter = this.filtersAdapter;
        if (filtersAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filtersAdapter");
            throw null;
        }
        vFiltersRecView2.setAdapter(filtersAdapter);
        RecyclerView vFiltersRecView3 = this.filtersRecyclerView;
        if (vFiltersRecView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vFiltersRecView");
            throw null;
        }

        // If using SimpleItemAnimator, disable change animations.
        ItemAnimator itemAnimator = vFiltersRecView3.getItemAnimator();
        SimpleItemAnimator simpleAnimator = itemAnimator instanceof SimpleItemAnimator ? (SimpleItemAnimator) itemAnimator : null;
        if (simpleAnimator != null) {
            // With change animations off, updating a filter row rebinds it in place instead of
            // cross-fading between two copies.
            simpleAnimator.supportsChangeAnimations = false;
        }
        SwipeRefreshLayout vFiltersSwipeRefresh = this.filtersRefresh;
        if (vFiltersSwipeRefresh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vFiltersSwipeRefresh");
            throw null;
        }
        vFiltersSwipeRefresh.setOnRefreshListener(new MainResultListener(this));
        RecyclerViewObserver ObServer = new RecyclerViewObserver(this, ZERO);
        // Registered after the adapter is attached, so the observer sees every later change to the
        // ads list.
        recyclerAdapter.observable.registerObserver(ObServer);

        RecyclerView vRecView3 = this.adsRecyclerView;
        if (vRecView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vRecView");
            throw null;
        }
        vRecView3.j(new ScrollListener(ZERO,this));
        View vNewAdsChip = newAdsChip;
        if (vNewAdsChip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vNewAdsChip");
            throw null;
        }
        vNewAdsChip.setOnClickListener(new MainClickListener2(this,1));
        ColorDrawable background = new ColorDrawable(-1754827);
        Drawable deleteIcon = ContextCompat.getDrawable(this, R.drawable.ic_baseline_delete_24);
        if (deleteIcon != null) {
            // -1 is 0xFFFFFFFF, opaque white.
            deleteIcon.setTint(-1);
        }
        View bottomDockView = findViewById(R.id.bottomDock);
        // findViewById returns null when the id is missing from the layout. This check fails here
        // rather than later inside the swipe callback.
        Intrinsics.checkNotNullExpressionValue(bottomDockView, "findViewById(...)");
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(this, background, deleteIcon, bottomDockView);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeToDeleteCallback);
        RecyclerView vRecView4 = this.adsRecyclerView;
        if (vRecView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vRecView");
            throw null;
        }
        // Attach the swipe helper to the ads list, detaching it from a previous list first
        RecyclerView attachedView = itemTouchHelper.recyclerView;
        // Rewiring happens only when the target list changes. Attaching twice to the same list
        // would add the touch and attach listeners a second time.
        if (attachedView != vRecView4) {
            TouchListener touchListener = itemTouchHelper.onItemTouchListener;
            // Before moving to a new list, every hook on the old list is removed and any running
            // swipe state is dropped.
            if (attachedView != null) {
                attachedView.b0(itemTouchHelper);
                RecyclerView oldView = itemTouchHelper.recyclerView;
                oldView.r.remove(touchListener);
                if (oldView.s == touchListener) {
                    oldView.s = null;
                }
                ArrayList attachListeners = itemTouchHelper.recyclerView.D;
                if (attachListeners != null) {
                    attachListeners.remove(itemTouchHelper);
                }
                ArrayList recoverAnimations = itemTouchHelper.recoverAnimations;
                for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
                    RecoverAnimation recoverAnimation = (RecoverAnimation) recoverAnimations.get(0);
                    recoverAnimation.valueAnimator.cancel();
                    ViewHolder viewHolder = recoverAnimation.viewHolder;
                    ItemTouchUIUtil.clearView(viewHolder);
                }
                // Cleared only after each recover animation has been cancelled and its view reset.
                recoverAnimations.clear();
                itemTouchHelper.overdrawChild = null;
                VelocityTracker velocityTracker = itemTouchHelper.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    itemTouchHelper.velocityTracker = null;
                }
                ItemTouchGestureListener gestureListener = itemTouchHelper.gestureListener;
                if (gestureListener != null) {
                    gestureListener.reactToLongPress = false;
                    itemTouchHelper.gestureListener = null;
                }
                if (itemTouchHelper.gestureDetector != null) {
                    itemTouchHelper.gestureDetector = null;
                }
            }
            itemTouchHelper.recyclerView = vRecView4;
            Resources resources = vRecView4.getResources();
            // Swipe thresholds come from the target list's resources. Touch slop comes from its
            // context's ViewConfiguration.
            itemTouchHelper.swipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
            itemTouchHelper.maxSwipeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
            itemTouchHelper.touchSlop = ViewConfiguration.get(itemTouchHelper.recyclerView.getContext()).getScaledTouchSlop();
            itemTouchHelper.recyclerView.i(itemTouchHelper);
            itemTouchHelper.recyclerView.r.add(touchListener);
            RecyclerView newView = itemTouchHelper.recyclerView;
            // The attach-state listener list is created lazily, so it may still be null here.
            if (newView.D == null) {
                newView.D = new ArrayList<>();
            }
            newView.D.add(itemTouchHelper);
            itemTouchHelper.gestureListener = new ItemTouchGestureListener(itemTouchHelper);
            itemTouchHelper.gestureDetector = new GestureDetector(itemTouchHelper.recyclerView.getContext(), itemTouchHelper.gestureListener);
        }
        // Launched last, so every view field and adapter is assigned before these tasks can read
        // them.
        Coroutines.launch(n0_2.d(this), null, new MainScreenTask(this,null,4), 3);
        Coroutines.launch(n0_2.d(this), null, new MainScreenTask(this,null,3), 3);
        Coroutines.launch(n0_2.d(this), null, new f0_2(this,null), 3);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("MainActivity", "Был запущен onDestroy");
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.d("MainActivity", "Был запущен onPause");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("MainActivity", "Был запущен onResume");
        // The refresh runs only when stateCode is 2 and the filters have loaded once. Passing
        // false with filtersLoaded true keeps the central progress bar hidden.
        int stateValue = ((Number) stateCode.getValue()).intValue();
        if (stateValue == 2 && this.filtersLoaded) {
            refreshAds(false);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.d("MainActivity", "Был запущен onStart");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.d("MainActivity", "Был запущен onStop");
    }

    /**
     * Any previous refresh is cancelled and replaced by the new job, so at most one refreshJob is
     * kept.
     */
    public final void refreshAds(boolean showSwipeIndicator) {
        Job activeJob = this.refreshJob;
        if (activeJob != null) {
            activeJob.cancel(null);
        }

        // Show the progress bar while the filters have not been loaded yet
        if (!showSwipeIndicator && !this.filtersLoaded) {
            // A swipe refresh already shows its own spinner, and loaded filters stay on screen, so
            // the central progress bar is only for the first load.
            ProgressBar vFiltersProgress = this.filtersProgress;
            if (vFiltersProgress == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vFiltersProgress");
                throw null;
            }
            vFiltersProgress.setVisibility(0);

            View vFiltersEmptyState = this.filtersEmptyState;
            if (vFiltersEmptyState == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vFiltersEmptyState");
                throw null;
            }
            vFiltersEmptyState.setVisibility(8);
        }
        MainScreenTask mainScreenTask = new MainScreenTask(
                this, null, 1
        );
        this.refreshJob = Coroutines.launch(n0_2.d(this), null, mainScreenTask, 3);
    }

    public final void hideNewAdsChip() {
        // The count is reset together with hiding the chip, so the next batch of new ads counts
        // from zero.
        this.newAdsCount = ZERO;
        View vNewAdsChip = this.newAdsChip;
        if (vNewAdsChip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vNewAdsChip");
            throw null;
        }
        vNewAdsChip.setVisibility(8);
    }
}
