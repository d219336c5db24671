/*
 * OkHttp web socket listener that tracks the connection. onOpen and onFailure update the shared
 * connection-state flow, and onOpen and onMessage record activity time. Each incoming text is
 * emitted from a coroutine on the given scope. The volatile fields are written from OkHttp's
 * callback thread and may be read from other threads.
 */
package welrovan.tasks;

import android.content.Context;
import android.util.Log;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class WebSocketManager extends WebSocketListener
{
    public final Context context;
    public final CoroutineScope scope;
    /**
     * Set on open and cleared on close or failure.
     */
    public volatile boolean connected;
    public volatile long lastFailureTime;
    /** When the socket last received anything, 0 before the first message. */
    public volatile long lastMessageAt;

    public WebSocketManager(Context context, CoroutineScope coroutineScope)
    {
        super();
        Intrinsics.checkNotNullParameter(coroutineScope, "scope");
        this.context = context;
        this.scope = coroutineScope;
    }

    @Override
    public final void onOpen(WebSocket webSocket, Response response)
    {
        connected = true;
        // Because the open also counts as activity, lastMessageAt is non-zero from the moment the
        // socket connects, before any message arrives.
        lastMessageAt = System.currentTimeMillis();
        SocketDefaults.connectionState.setValue(ConnectionState.CONNECTED);
    }

    /** Hands each message to the bus, in the order the socket delivers them. */
    @Override
    public final void onMessage(WebSocket webSocket, String text)
    {
        lastMessageAt = System.currentTimeMillis();
        // UNDISPATCHED runs the emit on the socket's callback thread right away instead of
        // queueing it on the scope's dispatcher; it leaves that thread only if the emit suspends.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED,
                (scope, continuation) -> new VersionPromptCoroutine().emit(text, (Continuation) continuation));
    }

    @Override
    public final void onClosing(WebSocket webSocket, int code, String reason)
    {
        // Replying with the same code and reason completes the close handshake the peer started,
        // after which OkHttp calls onClosed.
        webSocket.close(code, reason);
    }

    @Override
    public final void onClosed(WebSocket webSocket, int code, String reason)
    {
        // onClosed leaves connectionState untouched; only onOpen and onFailure change it here.
        connected = false;
    }

    @Override
    public final void onFailure(WebSocket webSocket, Throwable t, Response response)
    {
        connected = false;
        // Only CONNECTED is moved to CONNECTING; a state of IDLE or ERROR stays as it was.
        SocketDefaults.connectionState.compareAndSet(ConnectionState.CONNECTED, ConnectionState.CONNECTING);
        // response is null when the failure happened without an HTTP response, and the log then
        // shows response=null.
        Log.e("WebSocketService", "WebSocket failure: " + t.getClass().getSimpleName() + ": " + t.getMessage() + "; response=" + (response != null ? Integer.valueOf(response.code()) : null), t);
    }
}
