package welrovan.tasks;

import ru.welrovan.ads_tracker.MainActivity;

/**
 * Holds a fixed reference to the MainActivity given at construction.
 */
public final class MainActivityHolder implements a3.d_2 {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
