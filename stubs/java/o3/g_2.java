// Stand-in for kotlin.Unit under its shrunk name.
package o3;

import kotlin.Unit;

public final class g_2 {
    public static final Unit a = Unit.INSTANCE;
}
