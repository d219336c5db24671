// Stand-in for okhttp3.OkHttpClient.Builder under its shrunk name, handing on to a real one: a
// connectTimeout and b readTimeout in seconds; the fields that callers set by hand (z the ping
// interval in ms, t the hostname verifier, B the route database) are applied when r4.w_2 builds.
package r4;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.OkHttpClient;

public final class v_2 {
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    public int z;
    public HostnameVerifier t;
    public Object B;

    public v_2 a(long seconds) {
        builder.connectTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    public v_2 b(long seconds) {
        builder.readTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    OkHttpClient.Builder applied() {
        if (t != null) {
            builder.hostnameVerifier(t);
        }
        return builder.pingInterval(z, TimeUnit.MILLISECONDS);
    }
}
