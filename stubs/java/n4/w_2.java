// Stand-in for a kotlinx.coroutines internal (SystemProps, AVAILABLE_PROCESSORS) named by the library copy in src/main/java/i4; only the members that copy uses.
package n4;

public final class w_2 {
    public static final int a = Runtime.getRuntime().availableProcessors();
}
