// Stand-in for okhttp3.internal.Util (checkDuration, in seconds) under its shrunk name.
package s4;

import java.util.concurrent.TimeUnit;

public final class b_2 {
    public static int b(String name, long seconds) {
        if (seconds < 0) {
            throw new IllegalStateException(name + " < 0");
        }
        return (int) TimeUnit.SECONDS.toMillis(seconds);
    }
}
