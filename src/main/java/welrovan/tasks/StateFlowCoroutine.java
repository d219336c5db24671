/*
 * Combining function that turns a Boolean flag and a ConnectionState into a kotlin Pair, the shape
 * UiUpdateContinuation kind 0 unpacks. Each invoke makes a new instance with arity 3, stores both
 * arguments in its fields and runs invokeSuspend at once, which never suspends.
 */
package welrovan.tasks;

import kotlin.ResultKt;
import kotlin.Unit;

public final class StateFlowCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object>
{
    public boolean enabled;
    public ConnectionState state;

    @Override
    public final Object invoke(Object arg1, Object arg2, Object continuation)
    {
        boolean arg1Boolean = ((Boolean) arg1).booleanValue();
        ConnectionState arg2State = (ConnectionState) arg2;
        // A fresh instance per call keeps separate invocations from overwriting each other's
        // fields.
        StateFlowCoroutine u = new StateFlowCoroutine(3, (kotlin.coroutines.Continuation) continuation);

        u.enabled = arg1Boolean;
        u.state = arg2State;

        return u.invokeSuspend(Unit.INSTANCE);
    }

    // Combines the enabled flag and the connection state into a pair
    @Override
    public final Object invokeSuspend(Object result)
    {
        ResultKt.throwOnFailure(result);

        boolean enabled = this.enabled;
        ConnectionState state = this.state;

        // The flag is boxed because Pair holds objects.
        Boolean enabledObj = enabled;
        return new kotlin.Pair(enabledObj, state);
    }

    public StateFlowCoroutine(int arity, kotlin.coroutines.Continuation completion)
    {
        super(arity, completion);
    }
}
