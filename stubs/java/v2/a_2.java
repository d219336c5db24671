// Stand-in for a Material internal (RippleUtils) named by the library copy in src/main/java/cardview; only the members that copy uses.
package v2;

public final class a_2 {
    public static final int[] a = null;
}
