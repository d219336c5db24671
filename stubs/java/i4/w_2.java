// Stand-in for a kotlinx.coroutines internal (DefaultExecutor) named by the library copy in src/main/java/i4; only the members that copy uses.
package i4;

public abstract class w_2 implements y_2 {
    public static final w_2 j = null;
}
