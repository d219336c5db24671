/*
 * Chooses the y_2 held in a once, at class initialization. Only the property
 * kotlinx.coroutines.main.delay set to "true" selects n4.o_2.a, falling back to w_2.j if that is
 * null.
 */
package i4;

public abstract class x_2 {
    public static final y_2 a;

    static {
        String property = null;
        int i = n4.w_2.a;
        try {
            // A SecurityException leaves property null, which is read as false.
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {
        }
        // Only an explicit "true" switches to the main implementation
        boolean parseBoolean = property != null ? Boolean.parseBoolean(property) : false;

        if (parseBoolean) {
            p4.e_2 scheduler = b0_2.a;
            j4.d_2 mainDelay = n4.o_2.a;
            j4.d_2 inner = mainDelay.f;
            a = mainDelay != null ? mainDelay : w_2.j;
        } else {
            a = w_2.j;
        }
    }
}
