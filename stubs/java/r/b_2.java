// Stand-in for an androidx.cardview internal (RoundRectDrawable) named by the library copy in src/main/java/cardview; only the members that copy uses.
package r;

public final class b_2 {
    public float a;
    public float e;
}
