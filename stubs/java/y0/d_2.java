// Stand-in for kotlin.io.CloseableKt (closeFinally) under its shrunk name.
package y0;

import java.io.Closeable;

public final class d_2 {
    public static void c(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
