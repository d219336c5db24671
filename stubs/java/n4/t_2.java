// Stand-in for a kotlinx.coroutines internal (ScopeCoroutine) named by the library copy in src/main/java/i4; only the members that copy uses.
package n4;

public abstract class t_2 {
    public final s3.d_2 e;

    public t_2(s3.d_2 continuation, s3.i_2 context) {
        this.e = continuation;
    }

    public abstract void q(Object state);

    public abstract void r(Object state);
}
