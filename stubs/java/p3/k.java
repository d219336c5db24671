// Stand-in for kotlin.collections.CollectionsKt (collectionSizeOrDefault) under its shrunk name.
package p3;

import java.util.Collection;

public final class k {
    public static int f0(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}
