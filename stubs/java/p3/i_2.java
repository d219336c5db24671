// Stand-in for kotlin.collections.CollectionsKt (joinToString) under its shrunk name.
package p3;

import kotlin.collections.CollectionsKt;

public final class i_2 {
    public static String j0(Iterable<?> iterable, CharSequence separator, CharSequence prefix, int mask) {
        return CollectionsKt.joinToString(iterable, separator, prefix != null ? prefix : "", "", -1, "...", null);
    }
}
