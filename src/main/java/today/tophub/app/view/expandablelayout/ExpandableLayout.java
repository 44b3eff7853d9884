/*
 * Animates a FrameLayout's height between zero and its measured content height by scaling the
 * measured height with a fraction from 0 to 1. expand and collapse start a 300 ms animation from
 * the current fraction, so reversing midway continues from the present height. Each frame stores
 * the fraction and state, sets visibility, requests layout and tells the listener.
 */
package today.tophub.app.view.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 可展开收起的布局：高度随展开比例在 0 和内容高度之间动画变化，默认收起
 */
public class ExpandableLayout extends FrameLayout {
    public static final int COLLAPSED = 0;
    public static final int COLLAPSING = 1;
    public static final int EXPANDING = 2;
    public static final int EXPANDED = 3;
    private static final int DURATION = 300;

    private float expansion;
    private int state = COLLAPSED;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured at full size first, and only the reported height is scaled. For
        // example, 200 px of content at 0.5 reports 100 px.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }

    /**
     * 正在展开或已展开
     */
    public boolean isExpanded() {
        // An expansion still in progress counts as expanded, so a toggle built on this collapses a
        // layout that is still opening.
        return state == EXPANDING || state == EXPANDED;
    }

    public void expand() {
        animateTo(1f, EXPANDING, EXPANDED);
    }

    public void collapse() {
        animateTo(0f, COLLAPSING, COLLAPSED);
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    private void animateTo(final float target, final int moving, final int end) {
        if (animator != null) {
            // Cancelling fires the old animator's cancel and then its end callback. Its canceled
            // flag keeps that end from writing a final state over the new animation.
            animator.cancel();
        }
        state = moving;
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(DURATION);
        // Every frame sets state to the moving value, so EXPANDED or COLLAPSED is set only by
        // onAnimationEnd of an animation that was not cancelled.
        animator.addUpdateListener(a -> setExpansion((float) a.getAnimatedValue(), moving));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    setExpansion(target, end);
                }
            }
        });
        animator.start();
    }

    private void setExpansion(float value, int newState) {
        expansion = value;
        state = newState;
        setVisibility(value == 0 ? GONE : VISIBLE);
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(value, newState);
        }
    }

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }
}
