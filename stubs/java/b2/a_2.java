// Stand-in for a shrunk R.styleable holder (CardView attributes) named by the library copy in src/main/java/cardview; only the members that copy uses.
package b2;

import ru.welrovan.app.R;

public final class a_2 {
    public static final int[] c = R.styleable.CardView;
}
