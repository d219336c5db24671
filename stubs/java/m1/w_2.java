// Stand-in for androidx.recyclerview.widget.FastScroller (package-private) under its shrunk name,
// named by a merged library branch of ScrollListener that the app never takes: only its fields.
package m1;

import androidx.recyclerview.widget.RecyclerView;

public final class w_2 {
    public int a;
    public RecyclerView s;
    public int r;
    public boolean t;
    public int q;
    public boolean u;
    public int l;
    public int k;
    public int o;
    public int n;
    public int v;

    public void j(int state) {
        v = state;
    }
}
