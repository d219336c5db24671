// Stand-in for the R8 outlines that the shrinker put under this name: d folds a string into a
// hash, k joins three strings.
package androidx.room;

public final class z_2 {
    public static int d(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static String k(String first, String second, String third) {
        return first + second + third;
    }
}
