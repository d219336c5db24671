// Stand-in for kotlin.collections.EmptyList under its shrunk name.
package p3;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class q_2 {
    public static final List b = CollectionsKt.emptyList();
}
