/*
 * Supplies OkHttp clients: each invoke builds a new client, and kinds 0 to 2 produce identical
 * clients with 15-second connect and read timeouts. Any other kind builds the WebSocket client,
 * which has longer timeouts, a 2-second ping and WebSocketHostnameVerifier.
 */
package welrovan.tasks;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClientFactory implements kotlin.jvm.functions.Function0
{
    public final int kind;

    public HttpClientFactory(int kind)
    {
        super();
        this.kind = kind;
    }

    @Override
    public final Object invoke()
    {
        switch (kind)
        {
        case 0:
        {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            builder.connectTimeout(15L, unit);
            builder.readTimeout(15L, unit);
            return builder.build();
        }
        case 1:
        {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            builder.connectTimeout(15L, unit);
            builder.readTimeout(15L, unit);
            return builder.build();
        }
        case 2:
        {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            builder.connectTimeout(15L, unit);
            builder.readTimeout(15L, unit);
            return builder.build();
        }
        default:
        {
            // Client for the WebSocket connection

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;

            // The 30-second read timeout and 39-second connect timeout replace the 15-second
            // values used by the other kinds.
            builder.readTimeout(30L, unit);
            builder.connectTimeout(39L, unit);

            // OkHttp sends a ping every 2 seconds on web sockets and fails the connection if the
            // previous ping's pong has not arrived; the listener's onFailure then receives the
            // error.
            builder.pingInterval(2L, unit);

            WebSocketHostnameVerifier verifier = new WebSocketHostnameVerifier();
            builder.hostnameVerifier(verifier);

            return builder.build();
        }
        }
    }
}
