// Stand-in for a kotlinx.coroutines internal (JobNode) named by the library copy in src/main/java/i4; only the members that copy uses.
package i4;

public abstract class z0_2 {
    public final d1_2 k() {
        throw new UnsupportedOperationException();
    }
}
