// Stand-in for a kotlinx.coroutines internal (CompletionState's recoverResult) named by the library copy in src/main/java/i4; only the members that copy uses.
package i4;

public final class v_2 {
    public static Object m(Object state) {
        throw new UnsupportedOperationException();
    }
}
