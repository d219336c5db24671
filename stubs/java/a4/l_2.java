// Stand-in for a Kotlin stdlib internal (Function1) named by the library copy in src/main/java/i4; only the members that copy uses.
package a4;

public interface l_2 {
    Object h(Object obj);
}
