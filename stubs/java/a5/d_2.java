// Stand-in for a kotlin.coroutines internal (intercepted) named by the library copy in src/main/java/i4; only the members that copy uses.
package a5;

public class d_2 {
    public static kotlin.coroutines.Continuation z(kotlin.coroutines.Continuation continuation) {
        throw new UnsupportedOperationException();
    }
}
