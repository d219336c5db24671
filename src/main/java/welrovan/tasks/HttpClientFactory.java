package welrovan.tasks;

import java.util.concurrent.TimeUnit;

import ru.welrovan.ads_tracker.LoginActivity;
import ru.welrovan.ads_tracker.WebSocketService;

/**
 * Kinds 0 to 2 build the same client with values of 15; any other kind builds the WebSocket
 * client.
 */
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
            r4.v_2 builder = new r4.v_2();
            TimeUnit unit = TimeUnit.SECONDS;
            builder.a(15L);
            builder.b(15L);
            return new r4.w_2(builder);
        }
        case 1:
        {
            r4.v_2 builder = new r4.v_2();
            TimeUnit unit = TimeUnit.SECONDS;
            builder.a(15L);
            builder.b(15L);
            return new r4.w_2(builder);
        }
        case 2:
        {
            int ignored = LoginActivity.ZERO;
            r4.v_2 builder = new r4.v_2();
            TimeUnit unit = TimeUnit.SECONDS;
            builder.a(15L);
            builder.b(15L);
            return new r4.w_2(builder);
        }
        default:
        {
            // Client for the WebSocket connection
            int ignored = WebSocketService.ZERO;

            r4.v_2 builder = new r4.v_2();
            TimeUnit unit = TimeUnit.SECONDS;

            builder.b(30L);
            builder.a(39L);

            builder.z = s4.b_2.b("interval", 2L);

            WebSocketHostnameVerifier verifier = new WebSocketHostnameVerifier();
            // A new verifier never equals an existing one, since it keeps Object's equals, so B is
            // always cleared before t is replaced.
            if (!verifier.equals(builder.t))
            {
                builder.B = null;
            }
            builder.t = verifier;

            return new r4.w_2(builder);
        }
        }
    }
}
