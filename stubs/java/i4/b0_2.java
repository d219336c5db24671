// Stand-in for a kotlinx.coroutines internal (Dispatchers) named by the library copy in src/main/java/i4; only the members that copy uses.
package i4;

public final class b0_2 {
    public static final p4.e_2 a = null;
}
