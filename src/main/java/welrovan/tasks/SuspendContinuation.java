/*
 * A continuation for LoginCoroutine.post. When resumed, invokeSuspend stores the result, sets
 * label's sign bit and re-enters post with null arguments and this object.
 */
package welrovan.tasks;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String email;
    public String password;
    public Object state;
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the top bit. For example, label 1 becomes 0x80000001
        // and its low bits are kept.
        this.label = this.label | Integer.MIN_VALUE;

        Object result = LoginCoroutine.post(null, null, null, this);

        return result;
    }

    public SuspendContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
