// Stand-in for okhttp3.Request.Builder under its shrunk name: d url, b header, c method, a build.
package m0;

import okhttp3.Request;
import okhttp3.RequestBody;

public final class c_2 extends Request.Builder {
    public c_2 d(String url) {
        url(url);
        return this;
    }

    public c_2 b(String name, String value) {
        header(name, value);
        return this;
    }

    public c_2 c(String method, RequestBody body) {
        method(method, body);
        return this;
    }

    public Request a() {
        return build();
    }
}
