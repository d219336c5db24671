// Stand-in for com.google.android.material.snackbar.BaseTransientBottomBar under its shrunk name,
// named by a merged library branch of ClickHandler that the app never takes.
package z2;

public abstract class j {
    public abstract void a(int event);
}
