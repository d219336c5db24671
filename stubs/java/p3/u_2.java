// Stand-in for kotlin.collections.MapsKt (mapCapacity) under its shrunk name.
package p3;

import kotlin.collections.MapsKt;

public final class u_2 {
    public static int W(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
