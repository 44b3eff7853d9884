/*
 * Turns the app bar's vertical offset into one of three states and reports only transitions. The
 * subclass must sit in this package, since onStateChanged is package-private.
 */
package today.tophub.app.main.node;

import android.support.design.widget.AppBarLayout;

/**
 * 把 AppBarLayout 的位移换算成展开、折叠、中间三种状态，状态变化时才回调
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starting at IDLE means the first callback at a mid-scroll offset reports nothing.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        // Zero is checked first, so a bar with a total scroll range of 0 reports EXPANDED rather
        // than COLLAPSED.
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
