/*
 * Holds socket-wide shared state, built once in the static block: the message names hello and
 * ping, a pending-event store, an event flow and a connection state starting at IDLE.
 */
package welrovan.tasks;

import java.util.LinkedHashSet;

import ru.welrovan.ads_tracker.AppDatabaseDelegate;

import kotlin.collections.MapsKt;

public abstract class SocketDefaults {

    public static final LinkedHashSet knownMessages;
    public static final AppDatabaseDelegate pendingEvents;
    public static final kotlinx.coroutines.flow.MutableSharedFlow<ServiceEvent> buffer;
    public static final kotlinx.coroutines.flow.MutableStateFlow<ConnectionState> connectionState;

    static {
        LinkedHashSet linkedHashSet = new LinkedHashSet(MapsKt.mapCapacity(2));
        String[] strArr = {"hello", "ping"};
        for (int i = 0; i < 2; i++) {
            linkedHashSet.add(strArr[i]);
        }
        knownMessages = linkedHashSet;
        pendingEvents = new AppDatabaseDelegate(18);
        // Replay 0 and 8 extra slots: late subscribers see no past events, and once 8 emitted
        // events are waiting on a slow subscriber, emit suspends and tryEmit returns false.
        buffer = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 8, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        connectionState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(ConnectionState.IDLE);
    }
}
