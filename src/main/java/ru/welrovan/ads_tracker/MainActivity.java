/*
 * Runs the main screen with two lists. Ads are shown through an AdAdapter with swipe-to-delete and
 * a new-ads chip. Filters are shown through a FilterAdapter with pull-to-refresh, a progress bar
 * and an empty state. onCreate binds every view, attaches adapters, listeners and the swipe
 * helper, then launches three coroutines on the lifecycle scope. refreshAds keeps at most one
 * refresh job by cancelling the previous one before launching the next. startListeningService
 * sends commands to WebSocketService, and showUnauthorizedError sends the user back to
 * LoginActivity.
 */
package ru.welrovan.ads_tracker;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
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

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import welrovan.tasks.AdAdapter;
import welrovan.tasks.ConnectionState;
import welrovan.tasks.FilterAdapter;
import welrovan.tasks.ItemDiffCallback;
import welrovan.tasks.MainActivityHolder;
import welrovan.tasks.MainClickListener2;
import welrovan.tasks.MainContract;
import welrovan.tasks.MainResultListener;
import welrovan.tasks.MainScreenTask;
import welrovan.tasks.MainStartupTask;
import welrovan.tasks.RecyclerViewObserver;
import welrovan.tasks.ScrollListener;
import welrovan.tasks.ServiceAction;
import welrovan.tasks.SwipeToDeleteCallback;
import welrovan.tasks.TrackingState;
import welrovan.tasks.UiUpdateContinuation;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.recyclerview.widget.RecyclerView.ItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.SimpleItemAnimator;

import androidx.activity.result.ActivityResultLauncher;

import ru.welrovan.app.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MainActivity extends AppCompatActivity implements MainContract {
    /**
     * Serves as the initial tab value, the reset value of the new-ads counter, and the integer
     * argument given to several helper objects.
     */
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
    /**
     * Counts ads inserted at the top while the list was scrolled away from it. It only grows in
     * onAdsInserted and is cleared by hideNewAdsChip.
     */
    public int newAdsCount;
    public TextView emptyStateText;
    public ObjectAnimator listeningAnimator;
    public FilterAdapter filtersAdapter;
    /**
     * When false, a refresh not started by a swipe shows the central progress bar. Nothing in this
     * class sets it, so it stays false until other code does.
     */
    public boolean filtersLoaded;
    /**
     * The last job launched by refreshAds, kept so the next call can cancel it.
     */
    public Job refreshJob;
    /**
     * Starts at ZERO. onResume triggers a refresh only when it holds 2.
     */
    public final MutableStateFlow<Integer> tabState = StateFlowKt.MutableStateFlow(ZERO);
    /**
     * Starts false. StateFlow ignores a setValue equal to the current value, so collectors only
     * see changes.
     */
    public final MutableStateFlow<Boolean> listeningState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /**
     * Registered in onCreate with a MainResultListener as the result callback.
     */
    public ActivityResultLauncher resultLauncher;

    public static final void startListeningService(MainActivity activity, ServiceAction action) {
        // The tracking state is read from the private SPYSERVICE_KEY preferences, defaulting to
        // STOPPED when nothing is stored.
        SharedPreferences prefs = activity.getSharedPreferences("SPYSERVICE_KEY", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        // valueOf throws IllegalArgumentException if the stored text is not exactly the name of a
        // TrackingState constant.
        TrackingState currentState = TrackingState.valueOf(String.valueOf(prefs.getString("SPYSERVICE_STATE", "STOPPED")));
        // A STOP request while already stopped is dropped, so no foreground service is started
        // just to stop it. Every other pairing, including STOP while running, is sent on.
        if (currentState == TrackingState.STOPPED && action == ServiceAction.STOP) {
            return;
        }

        Intent intent = new Intent(activity, WebSocketService.class);
        // The command travels as the intent action, set to the enum constant's name.
        intent.setAction(action.name());
        Log.d("MainActivity", "Starting the service in >=26 Mode");
        // The service is always started as a foreground service, whatever the command.
        activity.startForegroundService(intent);
    }

    public static final void showUnauthorizedError(MainActivity activity) {
        ProgressBar vFiltersProgress = activity.filtersProgress;
        // Each of these checks throws UninitializedPropertyAccessException, naming the view, when
        // onCreate has not bound it yet. The throw null that follows is never reached.
        if (vFiltersProgress == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vFiltersProgress");
            throw null;
        }
        vFiltersProgress.setVisibility(View.GONE);

        SwipeRefreshLayout vFiltersSwipeRefresh = activity.filtersRefresh;
        if (vFiltersSwipeRefresh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vFiltersSwipeRefresh");
            throw null;
        }
        // Stops any spinner left over from a pull-to-refresh.
        vFiltersSwipeRefresh.setRefreshing(false);

        Toast.makeText(activity, R.string.filter_toggle_error_unauthorized, Toast.LENGTH_LONG).show();

        // Opening LoginActivity and then finishing this one keeps the main screen off the back
        // stack.
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        Log.d("MainActivity", "Был запущен onCreate");
        // Notification permission is a runtime permission only from API 33. 102 is the request
        // code passed back in the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 102);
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


        // registerForActivityResult must run before the activity reaches STARTED, which is why the
        // call sits in onCreate.
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainResultListener(this));



        View vSettingButton = this.settingsButton;
        if (vSettingButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vSettingButton");
            throw null;
        }
        // MainClickListener2 also serves the new-ads chip further down, where it gets 1 instead of
        // ZERO as its second argument.
        vSettingButton.setOnClickListener(new MainClickListener2(this,ZERO));

        TabLayout vTabs = this.tabs;
        if (vTabs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vTabs");
            throw null;
        }
        // The same MainActivityHolder receives every tab selection event on this activity.
        MainActivityHolder tabListener = new MainActivityHolder(this);
        vTabs.addOnTabSelectedListener(tabListener);
        // Присваиваем LinearLayoutManager, который отвечает
        // за то, как будет располагаться содержимое RecyclerView
        RecyclerView vRecView = this.adsRecyclerView;
        if (vRecView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vRecView");
            throw null;
        }
        vRecView.setLayoutManager(new LinearLayoutManager(this));
        // Создаем адаптер списка объявлений
        RecyclerView.Adapter recyclerAdapter = new AdAdapter(ItemDiffCallback.ADS_CALLBACK);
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
        vFiltersRecView.setLayoutManager(new LinearLayoutManager(this));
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
        // Not every ItemAnimator is a SimpleItemAnimator, so the cast is guarded. With change
        // animations off, an updated filter row redraws in place instead of cross-fading.
        SimpleItemAnimator simpleAnimator = itemAnimator instanceof SimpleItemAnimator ? (SimpleItemAnimator) itemAnimator : null;
        if (simpleAnimator != null) {
            simpleAnimator.setSupportsChangeAnimations(false);
        }
        SwipeRefreshLayout vFiltersSwipeRefresh = this.filtersRefresh;
        if (vFiltersSwipeRefresh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vFiltersSwipeRefresh");
            throw null;
        }
        // A second MainResultListener, the same class used as the activity result callback,
        // handles the pull-to-refresh gesture on the filters list.
        vFiltersSwipeRefresh.setOnRefreshListener(new MainResultListener(this));
        RecyclerViewObserver adsObserver = new RecyclerViewObserver(this, ZERO);
        // The observer is attached to the ads adapter, so it is told of inserts and other changes
        // to the ads list rather than the filters list.
        recyclerAdapter.registerAdapterDataObserver(adsObserver);

        RecyclerView vRecView3 = this.adsRecyclerView;
        if (vRecView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vRecView");
            throw null;
        }
        vRecView3.addOnScrollListener(new ScrollListener(ZERO,this));
        View vNewAdsChip = newAdsChip;
        if (vNewAdsChip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vNewAdsChip");
            throw null;
        }
        vNewAdsChip.setOnClickListener(new MainClickListener2(this,1));
        // The solid background and the white-tinted delete icon are passed to the swipe callback,
        // together with the bottom dock view.
        ColorDrawable background = new ColorDrawable(-1754827);
        Drawable deleteIcon = ContextCompat.getDrawable(this, R.drawable.ic_baseline_delete_24);
        // getDrawable may return null, and in that case the callback receives a null icon without
        // any tint.
        if (deleteIcon != null) {
            deleteIcon.setTint(Color.WHITE);
        }
        View bottomDockView = findViewById(R.id.bottomDock);
        Intrinsics.checkNotNullExpressionValue(bottomDockView, "findViewById(...)");
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(this, background, deleteIcon, bottomDockView);
        // ItemTouchHelper turns the callback's swipe rules into touch handling on the ads list.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeToDeleteCallback);
        RecyclerView vRecView4 = this.adsRecyclerView;
        if (vRecView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vRecView");
            throw null;
        }
        // Attach the swipe helper to the ads list, detaching it from a previous list first
        itemTouchHelper.attachToRecyclerView(vRecView4);
        // All three coroutines run in the lifecycle scope, so they are cancelled when the activity
        // is destroyed. Each MainScreenTask gets a different integer and a null continuation.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new MainScreenTask(this,null,4));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new MainScreenTask(this,null,3));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainStartupTask(this,null));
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
        // The refresh runs only when tabState is 2 and the filters have loaded once. Passing
        // false with filtersLoaded true keeps the central progress bar hidden.
        int stateValue = ((Number) tabState.getValue()).intValue();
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
     * Cancels any refresh still running and launches a MainScreenTask with 1 as a new job. Only
     * when showSwipeIndicator is false and the filters have not loaded does it show the central
     * progress bar and hide the empty state. In every other case the views stay as they are.
     */
    public final void refreshAds(boolean showSwipeIndicator) {
        Job activeJob = this.refreshJob;
        if (activeJob != null) {
            // Cancelling first means at most one refresh job is active, and the earlier one stops
            // at its next cancellation point.
            activeJob.cancel(null);
        }

        // Show the progress bar while the filters have not been loaded yet
        if (!showSwipeIndicator && !this.filtersLoaded) {
            ProgressBar vFiltersProgress = this.filtersProgress;
            if (vFiltersProgress == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vFiltersProgress");
                throw null;
            }
            vFiltersProgress.setVisibility(View.VISIBLE);

            View vFiltersEmptyState = this.filtersEmptyState;
            if (vFiltersEmptyState == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vFiltersEmptyState");
                throw null;
            }
            // The empty state is hidden so it does not appear together with the spinner.
            vFiltersEmptyState.setVisibility(View.GONE);
        }
        Function2 mainScreenTask = new MainScreenTask(
                this, null, 1
        );
        // The new job replaces the old reference, so the next call cancels this one.
        this.refreshJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, mainScreenTask);
    }

    /** Repaints the listening panel for the listening flag and the connection state. */
    public final void updateState(boolean listening, ConnectionState connectionState) {
        // A null continuation is passed, so emit runs directly on the caller's thread instead of
        // inside a coroutine.
        new UiUpdateContinuation(0, this).emit(new Pair(listening, connectionState), null);
    }

    /** Takes the listening flag that the service publishes. */
    public final void updateListeningPanel(boolean listening) {
        listeningState.setValue(listening);
    }

    /** Ads put at the top while the list is scrolled down show on the new-ads chip. */
    public final void onAdsInserted(int positionStart, int itemCount) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) adsRecyclerView.getLayoutManager();
        // Only inserts at position 0 while the first visible row is past the top are counted. For
        // example, with row 5 first visible, newAdsCount at 3 and two ads inserted at 0, the count
        // becomes 5 and the chip shows it. At the top the first visible row is 0, and an empty
        // list gives -1, so nothing is counted.
        if (positionStart == 0 && layoutManager != null && layoutManager.findFirstVisibleItemPosition() > 0) {
            // The count keeps adding up, so several batches that arrive before the user scrolls up
            // are shown together.
            newAdsCount += itemCount;
            newAdsChip.setText(getString(R.string.new_ads_chip, newAdsCount));
            newAdsChip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reaching the top brings the new ads into view, so the chip and its count are cleared.
     */
    public final void onScrolledToTop() {
        hideNewAdsChip();
    }

    public final void hideNewAdsChip() {
        // Resetting the counter makes the next batch of inserts count from zero.
        this.newAdsCount = ZERO;
        View vNewAdsChip = this.newAdsChip;
        if (vNewAdsChip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vNewAdsChip");
            throw null;
        }
        vNewAdsChip.setVisibility(View.GONE);
    }
}
