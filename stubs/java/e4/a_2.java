// Stand-in for kotlin.ranges.IntRange under its shrunk name: only iterator().
package e4;

public final class a_2 implements Iterable<Integer> {
    public final int first;
    public final int last;

    public a_2(int first, int last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public b_2 iterator() {
        return new b_2(first, last);
    }
}
