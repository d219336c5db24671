package welrovan.tasks;

import android.content.Context;
import android.util.Log;

public final class WebSocketManager
{
    public final Context context;
    public final i4.s_2 scope;
    public volatile boolean connected;
    public volatile long lastFailureTime;

    public WebSocketManager(Context context, n4.e_2 coroutineScope)
    {
        super();
        b4.h_2.e(coroutineScope, "scope");
        this.context = context;
        this.scope = coroutineScope;
    }

    public final void onFailure(f5.g_2 webSocket, Exception t, r4.z_2 response)
    {
        // The volatile flag is cleared before anything else so other threads stop treating the
        // socket as open.
        connected = false;
        ServiceStatus.connectionState.f(ConnectionState.CONNECTED, ConnectionState.CONNECTING);
        // The response may be null when no HTTP reply arrived; the log then shows null.
        Log.e("WebSocketService", "WebSocket failure: " + t.getClass().getSimpleName() + ": " + t.getMessage() + "; response=" + (response != null ? Integer.valueOf(response.e) : null), t);
    }
}
