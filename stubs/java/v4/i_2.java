// Stand-in for okhttp3.internal.connection.RealCall under its shrunk name: e() is execute().
package v4;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class i_2 {
    private final Call call;

    public i_2(OkHttpClient client, Request request, boolean forWebSocket) {
        this.call = client.newCall(request);
    }

    public Response e() throws IOException {
        return call.execute();
    }
}
