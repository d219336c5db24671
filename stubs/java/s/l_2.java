// Stand-in for an androidx.collection internal (SimpleArrayMap) named by the library copy in src/main/java/viewmodel; only the members that copy uses.
package s;

public class l_2 {
    public Object[] c = new Object[0];
    public int d;
}
