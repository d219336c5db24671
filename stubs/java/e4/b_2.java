// Stand-in for kotlin.ranges.IntProgressionIterator under its shrunk name, whose fields callers
// step by hand: b the step, c the last value, d whether a value is left, e the next value.
package e4;

import java.util.Iterator;

public final class b_2 implements Iterator<Integer> {
    public final int b = 1;
    public final int c;
    public boolean d;
    public int e;

    public b_2(int first, int last) {
        this.c = last;
        this.d = first <= last;
        this.e = d ? first : last;
    }

    @Override
    public boolean hasNext() {
        return d;
    }

    @Override
    public Integer next() {
        int value = e;
        if (value == c) {
            if (!d) {
                throw new java.util.NoSuchElementException();
            }
            d = false;
        } else {
            e += b;
        }
        return value;
    }
}
