// Stand-in for kotlin.Pair under its shrunk name: `b` is first, `c` is second.
package o3;

public final class b_2 {
    public final Object b;
    public final Object c;

    public b_2(Object first, Object second) {
        this.b = first;
        this.c = second;
    }
}
