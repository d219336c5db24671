package welrovan.tasks;

import java.util.LinkedHashSet;

public abstract class SocketDefaults {

    /**
     * Static socket state: the known message types are hello and ping, and the connection state
     * starts at IDLE.
     */
    public static final LinkedHashSet knownMessages;
    public static final androidx.lifecycle.c0_2 pendingEvents;
    public static final kotlinx.coroutines.flow.MutableSharedFlow<ServiceEvent> buffer;
    public static final l4.m_2<ConnectionState> connectionState;

    static {
        LinkedHashSet linkedHashSet = new LinkedHashSet(p3.u_2.W(2));
        String[] strArr = {"hello", "ping"};
        for (int i = 0; i < 2; i++) {
            linkedHashSet.add(strArr[i]);
        }
        knownMessages = linkedHashSet;
        pendingEvents = new androidx.lifecycle.c0_2(18);
        buffer = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 8, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        connectionState = new l4.m_2(ConnectionState.IDLE);
    }
}
