// Stand-in for an androidx.cardview internal (RoundRectDrawableWithShadow) named by the library copy in src/main/java/cardview; only the members that copy uses.
package r;

public final class c_2 {
    public static float a(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        throw new UnsupportedOperationException();
    }

    public static float b(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        throw new UnsupportedOperationException();
    }
}
