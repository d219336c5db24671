// Stand-in for a kotlinx.coroutines internal (the receiver of the function reference in y0_2) named by the library copy in src/main/java/i4; only the members that copy uses.
package i4;

public interface s0_2 {
    void d(Throwable cause);
}
