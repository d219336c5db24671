// Stand-in for okhttp3.OkHttpClient under its shrunk name: `new w_2(builder)` is builder.build().
package r4;

import okhttp3.OkHttpClient;

public final class w_2 extends OkHttpClient {
    public w_2(v_2 builder) {
        super(builder.applied());
    }
}
