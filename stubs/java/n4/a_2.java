// Stand-in for a kotlinx.coroutines internal (DispatchedContinuation, resumeCancellableWith) named by the library copy in src/main/java/i4; only the members that copy uses.
package n4;

public final class a_2 {
    public static void g(Object result, kotlin.coroutines.Continuation continuation) {
        throw new UnsupportedOperationException();
    }
}
