// Stand-in for a kotlinx.coroutines internal (ScopeCoroutine) named by the library copy in src/main/java/i4; only the members that copy uses.
package n4;

public abstract class t_2 {
    public final kotlin.coroutines.Continuation e;

    public t_2(kotlin.coroutines.Continuation continuation, kotlin.coroutines.CoroutineContext context) {
        this.e = continuation;
    }

    public abstract void q(Object state);

    public abstract void r(Object state);
}
