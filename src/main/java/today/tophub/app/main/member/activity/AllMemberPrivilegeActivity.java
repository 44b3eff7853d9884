/*
 * Shows a static screen of all member privileges, with a themed status bar and a back button that
 * finishes it. Swipe-to-dismiss is limited to the left edge of the screen.
 */
package today.tophub.app.main.member.activity;

import android.os.Bundle;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import today.tophub.app.R;
import today.tophub.app.base.BaseSwipeBackActivity;
import today.tophub.app.utils.ThemeChangeUtil;

public class AllMemberPrivilegeActivity extends BaseSwipeBackActivity {

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeChangeUtil.changeTheme(this);
        setContentView(R.layout.member_activity_all_member_privileges);
        QMUIStatusBarHelper.translucent(this);
        // TwoTheme gets light status-bar mode; every other theme gets dark mode.
        if (ThemeChangeUtil.getTheme() == R.style.TwoTheme) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        mSwipeBackLayout = getSwipeBackLayout();
        // Only a swipe starting at the left edge is tracked for dismissing the screen.
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
    }

    /**
     * The view binding calls this for the back button; other ids do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
