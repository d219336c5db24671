// Stand-in for an androidx.lifecycle internal (ViewModel) named by the library copy in src/main/java/viewmodel; only the members that copy uses.
package androidx.lifecycle;

public abstract class r0_2 {
    public void b() {
    }
}
