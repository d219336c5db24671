// Stand-in for a shrunk Material listener (the checked-icon animator update listener) named by the library copy in src/main/java/cardview; only the members that copy uses.
package b3;

import android.animation.ValueAnimator;

public final class i_2 implements ValueAnimator.AnimatorUpdateListener {
    public i_2(int kind, Object target) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        throw new UnsupportedOperationException();
    }
}
