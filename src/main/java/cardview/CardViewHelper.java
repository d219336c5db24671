/*
 * Manages the drawables of a MaterialCardView: a shaped background, a foreground that becomes a
 * ripple-plus-checked-icon layer when the card or a state-sharing ancestor is clickable, and the
 * card's content padding. The constructor reads style attributes, builds the shape model and
 * applies it through setShapeAppearance, which must run before anything that reads
 * shapeAppearance. wrapInset and updateLayerInsets both grow by the maximum card elevation and
 * corner offset when compat padding is on, so the drawables line up with the shadow area. The
 * checked icon's alpha follows checkProgress, which is either set directly or animated over a
 * duration scaled by the distance left.
 */
package cardview;

import androidx.cardview.widget.CardView;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.room.e0_2;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;

import java.util.WeakHashMap;

import p0.o0_2;

import ru.welrovan.app.R;

import x2.g_2;
import x2.j;
import x2.k;

public final class CardViewHelper {

    /**
     * Used for the straight-line overlap of a rounded corner: (1 - COS_45) is about 0.293.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45.0));

    /**
     * A ColorDrawable on API 28 and below, null above; setCheckedIcon uses it in place of a null
     * icon.
     */
    public static final ColorDrawable compatBackground =
            Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;

    public final g_2 shapeBackground;

    public final Rect contentPadding = new Rect();

    public final MaterialCardView card;
    public Drawable foreground;
    public Drawable checkedIcon;
    public boolean checked;
    public k shapeAppearance;

    public final g_2 foregroundShape;

    public g_2 rippleShape;

    public RippleDrawable rippleDrawable;

    public LayerDrawable contentLayer;

    public ColorStateList checkedIconTint;
    public int strokeWidth;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;

    /**
     * When true, updateBackground leaves the card's background as the caller set it and only
     * rewraps the foreground.
     */
    public boolean setBackgroundOverwritten = false;

    /**
     * Read by updateLayerInsets; only the END and BOTTOM bits change where the checked icon is
     * placed.
     */
    public int gravity;

    public ValueAnimator checkAnimator;

    /**
     * Visibility of the checked icon, from 0 (hidden) to 1 (shown); animateCheck starts any new
     * animation from this value.
     */
    public float checkProgress = 0.0F;

    /**
     * Together with horizontalInset, positions the checked icon in updateLayerInsets: contentInset
     * is its margin from the card edge and horizontalInset the size of the box it takes on both
     * axes.
     */
    public int contentInset;
    public int horizontalInset;
    public final int showDuration;
    public final int hideDuration;
    public final TimeInterpolator interpolator;

    public CardViewHelper(MaterialCardView card, AttributeSet attrs) {

        this.card = card;

        shapeBackground = new g_2(card.getContext(), attrs, R.attr.materialCardViewStyle, R.style.Widget_MaterialComponents_CardView);

        shapeBackground.j(card.getContext());

        shapeBackground.n();

        j builder = shapeBackground.b.a.e();

        TypedArray attributes =
                card.getContext()
                        .obtainStyledAttributes(attrs, R.styleable.CardView, R.attr.materialCardViewStyle, R.style.CardView);

        // When index 3 of the CardView styleable is set, its dimension replaces all four corner
        // sizes of the builder.
        if (attributes.hasValue(3)) {
            float cornerSize = attributes.getDimension(3, 0f);
            builder.e = new x2.a_2(cornerSize);
            builder.f = new x2.a_2(cornerSize);
            builder.g = new x2.a_2(cornerSize);
            builder.h = new x2.a_2(cornerSize);
        }

        // Created before setShapeAppearance runs so it receives the same shape model as the
        // background.
        foregroundShape = new g_2();

        setShapeAppearance(builder.a());

        interpolator = a.a_2.V(card.getContext(), R.attr.motionEasingLinearInterpolator, AnimationUtils.LINEAR_INTERPOLATOR);
        showDuration = a.a_2.U(card.getContext(), R.attr.motionDurationShort2, 300);
        hideDuration = a.a_2.U(card.getContext(), R.attr.motionDurationShort1, 300);

        attributes.recycle();
    }

    /**
     * For rounded corners the offset is (1 - cos 45°) * radius, so radius 10 gives about 2.93. For
     * cut corners it is radius / 2, so 10 gives 5.
     */
    public static float cornerOffset(CornerTreatment corner, float radius) {
        if (corner instanceof RoundedCornerTreatment) {
            return (float) ((1.0 - COS_45) * radius);
        } else if (corner instanceof CutCornerTreatment) {
            return radius / 2f;
        }
        // Other corner types add no offset.
        return 0f;
    }

    /**
     * Returns the largest of the four corner offsets: each corner of shapeAppearance is passed
     * through cornerOffset with its size from shapeBackground. With one rounded corner of 10 and
     * three cut corners of 4, the offsets are 2.93, 2, 2 and 2, giving 2.93.
     */
    public final float maxCornerRadius() {

        float[] radii = {
                cornerOffset(shapeAppearance.a, shapeBackground.h()),
                cornerOffset(shapeAppearance.b, shapeBackground.b.a
                        .f.a(shapeBackground.g())),
                cornerOffset(shapeAppearance.c, shapeBackground.b.a.g.a(shapeBackground.g())),
                cornerOffset(shapeAppearance.d, shapeBackground.b.a.h.a(shapeBackground.g()))};

        return Math.max(Math.max(radii[0], radii[1]), Math.max(radii[2], radii[3]));
    }

    /**
     * Creates the ripple and the three-layer drawable once and reuses them afterwards. Layers
     * stack as ripple, foreground shape, checked icon; the id on layer 2 lets setCheckedIcon swap
     * the icon and updateLayerInsets position it. The ripple's shape starts from the current
     * shapeAppearance, and later setShapeAppearance calls keep it in step.
     */
    public final LayerDrawable buildLayer() {
        if (rippleDrawable == null) {
            int[] rippleStates = v2.a_2.a;
            rippleShape = new g_2(shapeAppearance);
            rippleDrawable = new RippleDrawable(rippleColor, null, rippleShape);
        }

        if (contentLayer == null) {
            contentLayer =
                    new LayerDrawable(
                            new Drawable[]{rippleDrawable, foregroundShape, checkedIcon});
            contentLayer.setId(2, R.id.mtrl_card_checked_layer_id);
        }

        return contentLayer;
    }

    /**
     * With compat padding, insets the drawable by the shadow area: vertically ceil(maxElevation *
     * 1.5 + offset), horizontally ceil(maxElevation + offset), where offset is maxCornerRadius
     * only when isRoundedCorner holds. A maximum elevation of 4 with no offset gives 4 left and
     * right and 6 top and bottom. Without compat padding every inset is 0.
     */
    public final InsetDrawable wrapInset(Drawable drawable) {
        CardView card_ = (CardView) (Object) card;
        int elevation;
        int horizontalPadding;

        if (card_.getUseCompatPadding()) {
            elevation = (int) Math.ceil(card_.getMaxCardElevation() * 1.5F + (isRoundedCorner() ? maxCornerRadius() : 0.0F));

            horizontalPadding = (int) Math.ceil(card_.getMaxCardElevation() + (isRoundedCorner() ? maxCornerRadius() : 0.0F));
        } else {
            horizontalPadding = 0;
            elevation = 0;
        }
        return new InsetDrawable(drawable, horizontalPadding, elevation, horizontalPadding, elevation);
    }

    /**
     * Mutating first keeps the tint from changing other drawables loaded from the same resource.
     * The new icon's alpha is synced to the card's current checked state without animation. A null
     * icon becomes compatBackground, which is itself null above API 28.
     */
    public final void setCheckedIcon(Drawable checkedIcon) {
        if (checkedIcon != null) {
            checkedIcon = checkedIcon.mutate();
            this.checkedIcon = checkedIcon;
            DrawableCompat.setTintList(this.checkedIcon, checkedIconTint);
            animateCheck(card.isChecked(), false);
        } else {
            this.checkedIcon = compatBackground;
        }

        // Before buildLayer has run there is no layer to update; the icon is picked up when the
        // layer is built.
        if (contentLayer != null) {
            contentLayer.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedIcon);
        }
    }

    /**
     * Applies the model to the background, the foreground shape and, once buildLayer has created
     * it, the ripple shape, so all three outline the same shape.
     */
    public final void setShapeAppearance(k shapeAppearance) {
        this.shapeAppearance = shapeAppearance;

        shapeBackground.setShapeAppearanceModel(shapeAppearance);

        shapeBackground.w = !shapeBackground.b.a.d(shapeBackground.g());

        if (foregroundShape != null) {
            foregroundShape.setShapeAppearanceModel(shapeAppearance);
        }

        if (rippleShape != null) {
            rippleShape.setShapeAppearanceModel(shapeAppearance);
        }
    }

    public final boolean isRoundedCorner() {
        CardView card = (CardView) (Object) this.card;
        return card.getPreventCornerOverlap()
                && this.shapeBackground.b.a.d(shapeBackground.g())
                && card.getUseCompatPadding();
    }

    /**
     * True if the card is clickable; otherwise the answer comes from the first view reached that
     * does not duplicate its parent's state, or from the last View before a non-View parent.
     */
    public final boolean isClickableCard() {
        View current = card;
        if (current.isClickable()) {
            return true;
        }
        // Walks up while the view mirrors its parent's state.
        while (current.isDuplicateParentStateEnabled() && current.getParent() instanceof View) {
            current = (View) current.getParent();
        }
        return current.isClickable();
    }

    /**
     * Uses the ripple and checked-icon layer only for clickable cards, else the plain foreground
     * shape. An existing InsetDrawable foreground is reused with its current insets; otherwise a
     * new inset wrapper is made. Nothing changes when the chosen drawable is already the
     * foreground.
     */
    public final void updateForeground() {
        Drawable nextForeground = isClickableCard() ? buildLayer() : foregroundShape;
        if (foreground != nextForeground) {
            foreground = nextForeground;

            if (card.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) card.getForeground()).setDrawable(foreground);
            } else {
                card.setForeground(wrapInset(foreground));
            }
        }
    }

    public final void updateContentPadding() {

        boolean preventCornerOverlap = card.getPreventCornerOverlap();
        float cornerPadding;
        // The corner offset is used only when isRoundedCorner holds, or when overlap prevention is
        // on and the shapeBackground check fails; otherwise padding starts at 0.
        if ((!preventCornerOverlap || shapeBackground.b.a.d(shapeBackground.g())) && !isRoundedCorner()) {
            cornerPadding = 0.0F;
        } else {
            cornerPadding = maxCornerRadius();
        }

        // Subtracts the padding CardView adds itself for overlap prevention with compat padding,
        // (1 - COS_45) * radius, then truncates toward zero. Radius 10 with a computed offset of
        // 2.93 gives 2.93 - 2.93, so 0 extra pixels per side.
        int padding = (int) (cornerPadding - (card.getPreventCornerOverlap() && card.getUseCompatPadding()
                ? (float) ((1.0 - COS_45) * card.getRadius()) : 0.0F));

        // The base values in contentPadding are kept and the same corner adjustment is added to
        // each side.
        card.setContentPadding(
                contentPadding.left + padding,
                contentPadding.top + padding,
                contentPadding.right + padding,
                contentPadding.bottom + padding);

        e0_2 delegate = new e0_2();
        CardView delegateCard = (CardView) delegate.d;
        // Without compat padding the padding is cleared and the method ends here.
        if (!delegateCard.getUseCompatPadding()) {
            delegate.R(0, 0, 0, 0);
            return;
        }
        r.b_2 background = (r.b_2) delegate.c;
        float elevation = background.e;
        float radius = background.a;
        // Both padding values are rounded up to whole pixels with Math.ceil.
        int horizontalPadding = (int) Math.ceil(r.c_2.a(elevation, radius, delegateCard.getPreventCornerOverlap()));
        int verticalPadding = (int) Math.ceil(r.c_2.b(elevation, radius, delegateCard.getPreventCornerOverlap()));
        delegate.R(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    public final void updateBackground() {
        if (!setBackgroundOverwritten) {
            card.setBackground(wrapInset(shapeBackground));
        }

        // The foreground is rewrapped on every call, so its insets follow the current elevation
        // and corner offset.
        card.setForeground(wrapInset(foreground));
    }

    /**
     * Without animation, the icon's alpha and checkProgress jump to the end state. Otherwise any
     * running animation is cancelled and a new one runs from checkProgress to the end value, with
     * a duration scaled by the distance left: showing from progress 0.25 with a duration of 300
     * takes 300 * 0.75 = 225 ms, hiding from 0.25 takes 75 ms. A null checkedIcon makes the call
     * do nothing.
     */
    public final void animateCheck(boolean showCheck, boolean animate) {
        if (checkedIcon == null) {
            return;
        }

        if (!animate) {
            checkedIcon.setAlpha(showCheck ? 255 : 0);
            checkProgress = showCheck ? 1.0F : 0.0F;
            return;
        }

        float endValue = showCheck ? 1.0F : 0.0F;
        float startValue = showCheck ? 1.0F - checkProgress : checkProgress;

        if (checkAnimator != null) {
            checkAnimator.cancel();
            checkAnimator = null;
        }

        checkAnimator = ValueAnimator.ofFloat(checkProgress, endValue);
        checkAnimator.addUpdateListener(new b3.i_2(1, this));
        checkAnimator.setInterpolator(interpolator);
        checkAnimator.setDuration((long) ((showCheck ? showDuration : hideDuration) * startValue));

        checkAnimator.start();
    }

    /**
     * Positions the checked-icon layer (index 2) inside a card of width by height. Each inset is
     * either contentInset on the gravity side, or the size minus the margin, the icon box and
     * twice the shadow padding. With width 200, contentInset 16, horizontalInset 24, no compat
     * padding and END gravity, the left inset is 160 and the right 16, leaving a 24-pixel box at
     * the right edge.
     */
    public final void updateLayerInsets(int width, int height) {
        if (contentLayer != null) {

            MaterialCardView card_ = card;
            int verticalShadow;
            int horizontalShadow;

            if (card_.getUseCompatPadding()) {
                // Shadow padding is doubled because wrapInset applies it on both sides of the
                // card.
                verticalShadow = (int) Math.ceil((card_.getMaxCardElevation() * 1.5F + (isRoundedCorner() ? maxCornerRadius() : 0.0F)) * 2.0F);
                horizontalShadow = (int) Math.ceil((card_.getMaxCardElevation() + (isRoundedCorner() ? maxCornerRadius() : 0.0F)) * 2.0F);
            } else {
                verticalShadow = 0;
                horizontalShadow = 0;
            }

            int start = (gravity & Gravity.END) == Gravity.END
                    ? width - contentInset - horizontalInset - horizontalShadow
                    : contentInset;
            int insetBottom = (gravity & Gravity.BOTTOM) == Gravity.BOTTOM
                    ? contentInset
                    : height - contentInset - horizontalInset - verticalShadow;
            int end = (gravity & Gravity.END) == Gravity.END
                    ? contentInset
                    : width - contentInset - horizontalInset - horizontalShadow;
            int insetTop = (gravity & Gravity.BOTTOM) == Gravity.BOTTOM
                    ? height - contentInset - horizontalInset - verticalShadow
                    : contentInset;

            WeakHashMap weakHashMap = o0_2.a;
            int insetLeft;
            int insetRight;
            // In right-to-left layout the start and end insets swap, so END gravity puts the icon
            // on the left.
            boolean isRtl = card_.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            if (isRtl) {
                insetLeft = end;
                insetRight = start;
            } else {
                insetLeft = start;
                insetRight = end;
            }

            contentLayer.setLayerInset(2, insetLeft, insetTop, insetRight, insetBottom);
        }
    }
}
