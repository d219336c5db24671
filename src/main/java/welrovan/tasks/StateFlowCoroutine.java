package welrovan.tasks;

/**
 * Combines the enabled flag and the connection state into one pair per update.
 */
public final class StateFlowCoroutine extends u3.h_2 implements a4.q_2
{
    public boolean enabled;
    public ConnectionState state;

    @Override
    public final Object i(Object arg1, Object arg2, u3.c_2 continuation)
    {
        boolean arg1Boolean = ((Boolean) arg1).booleanValue();
        ConnectionState arg2State = (ConnectionState) arg2;
        // A fresh instance holds each call's inputs, so overlapping calls cannot overwrite each
        // other's fields.
        StateFlowCoroutine u = new StateFlowCoroutine(3, continuation);

        u.enabled = arg1Boolean;
        u.state = arg2State;

        return u.m(o3.g_2.a);
    }

    // Combines the enabled flag and the connection state into a pair
    @Override
    public final Object m(Object result)
    {
        a5.m_2.d0(result);

        boolean enabled = this.enabled;
        ConnectionState state = this.state;

        Boolean enabledObj = enabled;
        return new o3.b_2(enabledObj, state);
    }

    public StateFlowCoroutine(int arity, s3.d_2 completion)
    {
        super(arity, completion);
    }
}
