// Stand-in for kotlin.Lazy (the lazily built OkHttpClient of LoginActivity) under an invented name.
package client;

import kotlin.jvm.functions.Function0;

public final class HttpClient<T> extends o3.e_2<T> {
    public HttpClient(Function0<? extends T> initializer) {
        super(initializer);
    }
}
