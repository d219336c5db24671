// Stand-in for kotlin.jvm.internal.Ref.IntRef under its shrunk name: `b` is its element.
package b4;

public final class k {
    public int b;
}
