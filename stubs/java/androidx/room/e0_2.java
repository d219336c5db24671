// Stand-in for a shrunk class named by the library copy in src/main/java/cardview (androidx.cardview's CardViewDelegate); only the members that copy uses.
package androidx.room;

public class e0_2 {
    public Object c;
    public Object d;

    public void R(int left, int top, int right, int bottom) {
        throw new UnsupportedOperationException();
    }
}
