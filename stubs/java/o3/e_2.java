// Stand-in for kotlin.Lazy (`lazy { }`) under its shrunk name: `a()` is getValue().
package o3;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public class e_2<T> implements Lazy<T> {
    private final Lazy<T> lazy;

    public e_2(Function0<? extends T> initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    public final T a() {
        return lazy.getValue();
    }

    @Override
    public T getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
