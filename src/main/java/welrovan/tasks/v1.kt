package welrovan.tasks

import android.os.PowerManager
import android.util.Log
import java.net.ProtocolException
import java.util.ArrayDeque
import java.util.Collections
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import ru.welrovan.ads_tracker.SettingAttr
import ru.welrovan.ads_tracker.WebSocketService

/**
 * Reconnect loop for [WebSocketService]. While the service runs it checks the
 * listening setting, opens a new websocket when there is none, it is not
 * connected or it has gone silent, and backs off after failed connects.
 */
internal class SocketReconnectLoop(
    private val service: WebSocketService,
    private val host: ServiceHost,
    private val url: String,
) {
    suspend fun run(scope: CoroutineScope) {
        var backoffMs = 1_000L
        var failStreak = 0
        // A missing Job counts as active, so only cancellation or service.started turning false
        // ends the loop.
        while (scope.coroutineContext[Job]?.isActive != false && service.started) {
            val wakeLock: PowerManager.WakeLock? = service.wakeLock
            // The ten-minute timeout lets the wake lock lapse by itself even if it is never
            // released; it is taken again on every pass.
            wakeLock?.acquire(10 * 60 * 1000L)

            // While listening is switched off, drop the connection and poll again in 5 s.
            val setting: SettingAttr = host.getSetting("listeningServiceActive", "false")
            // Only "true", in any case, enables listening; any other value, including an empty
            // one, counts as off.
            if (!java.lang.Boolean.parseBoolean(setting.attrVal)) {
                if (service.listener != null) service.stopConnection()
                delay(5_000L)
                continue
            }

            // A connected socket without inbound traffic for 45 s is treated as dead.
            val current = service.listener
            // A lastMessageAt of 0 means nothing was received yet, so a fresh socket is never
            // flagged stale before its first message.
            val lastRx = current?.lastMessageAt ?: 0L
            // For example, a last message 50 000 ms ago on a connected socket exceeds 45 000 and
            // forces a reconnect.
            val rxStale = current != null && current.connected && lastRx > 0L &&
                (System.currentTimeMillis() - lastRx) > 45_000L
            if (rxStale) {
                Log.w(
                    "WebSocketService",
                    "No inbound traffic for ${System.currentTimeMillis() - lastRx}ms — " +
                        "treating socket as dead, forcing reconnect"
                )
            }

            // Reconnect when there is no listener, it reports not connected, or it went silent.
            if (current == null || !current.connected || rxStale) {
                // The state is published as CONNECTING before the old connection is stopped.
                SocketDefaults.connectionState.f(null, ConnectionState.CONNECTING)
                service.stopConnection()

                Log.d("WebSocketService", "starting WebSocket")
                val listener = WebSocketManager(service, service.scope).also { service.listener = it }
                val client = service.messageQueue.value
                val requestBuilder = m0.c_2()
                requestBuilder.d(url)
                val request = requestBuilder.a()
                val call = f5.g_2(u4.c_2.h, request, listener, Random(), client.A, client.B)
                // The upgrade request sets Sec-WebSocket-Extensions itself, so a caller-supplied
                // one fails the call with ProtocolException instead of throwing; the call is still
                // stored below.
                if ((request.d as r4.q_2).a("Sec-WebSocket-Extensions") != null) {
                    call.c(ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"), null)
                } else {
                    // Copy of the client that speaks HTTP/1.1 only, used for the upgrade request.
                    val clientBuilder = r4.v_2()
                    clientBuilder.a = client.b
                    clientBuilder.b = client.c
                    p3.o_2.g0(clientBuilder.c, client.d)
                    p3.o_2.g0(clientBuilder.d, client.e)
                    clientBuilder.f = client.g
                    clientBuilder.g = client.h
                    clientBuilder.h = client.i
                    clientBuilder.i = client.j_2
                    clientBuilder.j_2 = client.k
                    clientBuilder.k = client.l
                    clientBuilder.l = client.m
                    clientBuilder.m = client.n
                    clientBuilder.n = client.o
                    clientBuilder.o = client.p
                    clientBuilder.p = client.q
                    clientBuilder.q = client.r
                    clientBuilder.r = client.s
                    clientBuilder.s = client.t
                    clientBuilder.t = client.u
                    clientBuilder.u = client.v
                    clientBuilder.v = client.w
                    clientBuilder.w = client.x
                    clientBuilder.x = client.y
                    clientBuilder.y = client.z
                    clientBuilder.z = client.A
                    clientBuilder.A = client.B
                    clientBuilder.B = client.C
                    clientBuilder.e = b3.c0_2(3)
                    val protocols = ArrayList<r4.x_2?>(f5.g_2.w)
                    val h2PriorKnowledge = r4.x_2.H2_PRIOR_KNOWLEDGE
                    // The protocol list must include h2_prior_knowledge or HTTP_1_1, must hold
                    // h2_prior_knowledge alone if present, and must not contain HTTP_1_0 or null.
                    if (!protocols.contains(h2PriorKnowledge) && !protocols.contains(r4.x_2.HTTP_1_1)) {
                        throw IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: $protocols")
                    }
                    if (protocols.contains(h2PriorKnowledge) && protocols.size > 1) {
                        throw IllegalArgumentException(
                            "protocols containing h2_prior_knowledge cannot use other protocols: $protocols"
                        )
                    }
                    if (protocols.contains(r4.x_2.HTTP_1_0)) {
                        throw IllegalArgumentException("protocols must not contain http/1.0: $protocols")
                    }
                    if (protocols.contains(null)) {
                        throw IllegalArgumentException("protocols must not contain null")
                    }
                    // SPDY_3 is dropped before the list is compared and stored.
                    protocols.remove(r4.x_2.SPDY_3)
                    // B is kept only when the protocol list is unchanged.
                    if (protocols != clientBuilder.s) {
                        clientBuilder.B = null
                    }
                    clientBuilder.s = Collections.unmodifiableList(protocols)
                    val webSocketClient = r4.w_2(clientBuilder)

                    val upgradeBuilder = request.e()
                    upgradeBuilder.b("Upgrade", "websocket")
                    upgradeBuilder.b("Connection", "Upgrade")
                    // The key sent in the handshake comes from call.f.
                    upgradeBuilder.b("Sec-WebSocket-Key", call.f)
                    upgradeBuilder.b("Sec-WebSocket-Version", "13")
                    upgradeBuilder.b("Sec-WebSocket-Extensions", "permessage-deflate")
                    val upgradeRequest = upgradeBuilder.a()
                    val realCall = v4.i_2(webSocketClient, upgradeRequest, true)
                    call.g = realCall
                    val callback = androidx.room.e0_2(call, 5, upgradeRequest)
                    // The flag is set once, so a second start of the same call fails instead of
                    // enqueuing twice.
                    if (!realCall.g.compareAndSet(false, true)) {
                        throw IllegalStateException("Already Executed")
                    }
                    realCall.h = a5.o_2.a.g()
                    val dispatcher = webSocketClient.b
                    val asyncCall = v4.f(realCall, callback)
                    // The queue is changed only under the dispatcher lock; dispatcher.s() runs
                    // after it is released.
                    synchronized(dispatcher) {
                        @Suppress("UNCHECKED_CAST")
                        (dispatcher.c as ArrayDeque<v4.f>).add(asyncCall)
                    }
                    dispatcher.s()
                }
                service.webSocket = call
                Log.d("WebSocketService", "WebSocket created")
            }
            // A timeout returns null and is treated the same as false.
            val success = withTimeoutOrNull(15_000L, ServiceStartTask(service, null, 3))

            // Success resets the backoff and the failure streak, so the next failure notifies
            // again.
            if (success == true) {
                backoffMs = 1_000L
                failStreak = 0
                delay(5_000L)
            } else {
                SocketDefaults.connectionState.f(null, ConnectionState.ERROR)
                // Only the first failure in a streak shows a notification; later ones only log and
                // wait.
                if (failStreak == 0) {
                    service.showNotification(
                        "Ошибка подключения к сервису",
                        "Не удаётся подключиться. Продолжаем попытки в фоне.",
                        "",
                        10
                    )
                    failStreak = 1
                }
                Log.d("WebSocketService", "WS connect failed, backing off ${backoffMs}ms")
                delay(backoffMs)
                // Doubling from 1 s gives 1, 2, 4, 8, 16, 32, then 60 s per wait, capped at 60 000
                // ms.
                backoffMs = (backoffMs * 2).coerceAtMost(60_000L)
            }
        }
    }
}
