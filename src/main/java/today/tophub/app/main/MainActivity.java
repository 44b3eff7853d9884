/*
 * Main screen: a bottom navigation bar switches between tab fragments, each created on first use
 * and then hidden or shown by tag. The screen applies the stored theme before inflating its
 * layout. On a ChangeThemeEvent from EventBus it stores the theme and recreates itself, and the
 * saved state reopens the selected tab. It registers with MyApplication so push messages reach
 * handleMiPush, and it clears sticky login and logout events on each resume.
 */
package today.tophub.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.nornenix.fastdevelop.basemodule.base.ui.BaseButterKnifeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import today.tophub.app.R;
import today.tophub.app.app.MyApplication;
import today.tophub.app.constant.Constant;
import today.tophub.app.main.event.ChangeThemeEvent;
import today.tophub.app.main.event.LoginEvent;
import today.tophub.app.main.event.LogoutEvent;
import today.tophub.app.main.explore.ExploreFragment;
import today.tophub.app.main.follow.FollowFragment;
import today.tophub.app.main.hot.HotFragment;
import today.tophub.app.main.member.MemberFragment;
import today.tophub.app.main.my.MineFragment;
import today.tophub.app.utils.ThemeChangeUtil;
import today.tophub.app.view.MyWebViewActivity;

/**
 * 主界面：底部标签切换各个页面
 */
public class MainActivity extends BaseButterKnifeActivity {
    private BottomNavigationView mBottomNavigation;
    private Fragment mCurrentFragment;
    /**
     * 界面所用的主题
     */
    private int mTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTheme = ThemeChangeUtil.getTheme();
        // The theme must be set before setContentView so the inflated views use it; mTheme is kept
        // for later comparison in onMessageEvent.
        setTheme(mTheme);
        setContentView(R.layout.main_activity);
        // Registration lasts until onDestroy and lets onMessageEvent receive theme events.
        EventBus.getDefault().register(this);
        MyApplication.setMainActivity(this);
        mBottomNavigation = findViewById(R.id.bottom_navigation);
        mBottomNavigation.setOnNavigationItemSelectedListener(item -> {
            showTab(item.getItemId());
            // Returning true marks the tapped item as selected.
            return true;
        });
        // 再次点击当前标签：回到顶部，已在顶部则刷新
        mBottomNavigation.setOnNavigationItemReselectedListener(item -> {
            // Only these three tab types react to a repeated tap, and other tabs ignore it.
            if (mCurrentFragment instanceof HotFragment) {
                ((HotFragment) mCurrentFragment).onTabClick();
            } else if (mCurrentFragment instanceof ExploreFragment) {
                ((ExploreFragment) mCurrentFragment).onTabClick();
            } else if (mCurrentFragment instanceof FollowFragment) {
                ((FollowFragment) mCurrentFragment).onTabClick();
            }
        });
        // 换主题重建后回到原来的标签
        showTab(savedInstanceState == null ? mBottomNavigation.getSelectedItemId()
                : savedInstanceState.getInt("tab"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The tab is saved under "tab" so the recreate in onMessageEvent reopens the same tab.
        outState.putInt("tab", mBottomNavigation.getSelectedItemId());
    }

    /**
     * 主题代码 0 到 4 由主题弹窗发来：保存并立即重建界面；1001 由搜索页关闭时发来，
     * 不是主题代码：只在自动切换的主题已变时重建
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeThemeEvent event) {
        // Example: event 3 stores "3" and recreates; event 1001 returns early if
        // ThemeChangeUtil.getTheme() still equals mTheme, and otherwise recreates without storing
        // anything.
        if (event.getTheme() != 1001) {
            SPUtils.getInstance().put(Constant.THEME, String.valueOf(event.getTheme()));
        } else if (ThemeChangeUtil.getTheme() == mTheme) {
            return;
        }
        recreate();
    }

    /**
     * 显示标签对应的页面，页面创建一次后保留在 FragmentManager 中
     */
    private void showTab(int tabId) {
        // Using the item id as the tag lets fragments that the FragmentManager restored after
        // recreation be found again instead of being added twice.
        String tag = String.valueOf(tabId);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
            // The visibility hint tells the hidden page it is no longer shown.
            mCurrentFragment.setUserVisibleHint(false);
        }
        if (fragment == null) {
            fragment = createFragment(tabId);
            // An unknown id yields no fragment, so nothing is added and mCurrentFragment becomes
            // null.
            if (fragment != null) {
                transaction.add(R.id.fl_content, fragment, tag);
            }
        } else {
            transaction.show(fragment);
        }
        // 只告诉已在运行的页面：重建时保留下来的页面此刻还没有视图
        if (fragment != null && fragment.isResumed()) {
            fragment.setUserVisibleHint(true);
        }
        mCurrentFragment = fragment;
        // commitAllowingStateLoss does not throw when called after the state was saved, but the
        // change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private Fragment createFragment(int tabId) {
        switch (tabId) {
            case R.id.tab_hot:
                return HotFragment.newInstance();
            case R.id.tab_explore:
                return ExploreFragment.newInstance();
            case R.id.tab_follow:
                return FollowFragment.newInstance();
            case R.id.tab_member:
                return MemberFragment.newInstance();
            case R.id.tab_mine:
                return MineFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 各标签页在 onStart 注册时已收到粘性的登录、退出事件，此后移除，返回时不再重复处理
        EventBus.getDefault().removeStickyEvent(LoginEvent.class);
        EventBus.getDefault().removeStickyEvent(LogoutEvent.class);
    }

    /**
     * 点击通知栏推送后由 MyApplication 的 Handler 转到这里，msg.obj 为推送内容：要打开的网页地址
     */
    public void handleMiPush(Message msg) {
        // A null or empty obj is ignored; otherwise the address opens in MyWebViewActivity with
        // the "hasRightMore" extra set.
        String url = (String) msg.obj;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(this, MyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("hasRightMore", true);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and clearing the MyApplication reference stop events and push messages
        // from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
        MyApplication.setMainActivity(null);
    }
}
