// Stand-in for com.google.android.material.snackbar.Snackbar under its shrunk name, named by a
// merged library branch of ClickHandler that the app never takes.
package z2;

public final class l_2 extends j {
    @Override
    public void a(int event) {
    }
}
