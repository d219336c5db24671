// Stand-in for a shrunk androidx.loader class named by the library copy in src/main/java/viewmodel; only the members that copy uses.
package e1;

public final class j0_2 {
    public j0_2(int kind) {
    }
}
