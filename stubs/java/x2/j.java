// Stand-in for a Material internal (ShapeAppearanceModel.Builder) named by the library copy in src/main/java/cardview; only the members that copy uses.
package x2;

public final class j {
    public a_2 e;
    public a_2 f;
    public a_2 g;
    public a_2 h;

    public k a() {
        throw new UnsupportedOperationException();
    }
}
