// Stand-in for a kotlinx.coroutines internal (MainDispatcherLoader) named by the library copy in src/main/java/i4; only the members that copy uses.
package n4;

public final class o_2 {
    public static final j4.d_2 a = null;
}
