/*
 * Activity base that creates a swipe-back layout in onCreate, attaches it in onPostCreate, and
 * hands it to subclasses for configuration.
 */
package today.tophub.app.base;

import android.os.Bundle;

import com.nornenix.fastdevelop.basemodule.base.ui.BaseButterKnifeActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * 可侧滑返回的 Activity：边缘由子类用 getSwipeBackLayout().setEdgeTrackingEnabled 打开
 */
public class BaseSwipeBackActivity extends BaseButterKnifeActivity {
    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after the subclass onCreate, so the content view is already set when
        // the layout attaches.
        mSwipeBackLayout.attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
