package today.tophub.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.nornenix.fastdevelop.basemodule.base.ui.BaseButterKnifeActivity;

import today.tophub.app.R;
import today.tophub.app.app.MyApplication;
import today.tophub.app.main.member.MemberFragment;
import today.tophub.app.view.MyWebViewActivity;

/**
 * 主界面：底部标签切换各个页面
 */
public class MainActivity extends BaseButterKnifeActivity {
    private BottomNavigationView mBottomNavigation;
    private Fragment mCurrentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        MyApplication.setMainActivity(this);
        mBottomNavigation = findViewById(R.id.bottom_navigation);
        mBottomNavigation.setOnNavigationItemSelectedListener(item -> {
            showTab(item.getItemId());
            return true;
        });
        showTab(mBottomNavigation.getSelectedItemId());
    }

    /**
     * 显示标签对应的页面，页面创建一次后保留在 FragmentManager 中
     */
    private void showTab(int tabId) {
        String tag = String.valueOf(tabId);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
            mCurrentFragment.setUserVisibleHint(false);
        }
        if (fragment == null) {
            fragment = createFragment(tabId);
            if (fragment != null) {
                transaction.add(R.id.fl_content, fragment, tag);
            }
        } else {
            transaction.show(fragment);
        }
        if (fragment != null) {
            fragment.setUserVisibleHint(true);
        }
        mCurrentFragment = fragment;
        transaction.commitAllowingStateLoss();
    }

    private Fragment createFragment(int tabId) {
        switch (tabId) {
            case R.id.tab_member:
                return MemberFragment.newInstance();
            default:
                return null;
        }
    }

    /**
     * 点击通知栏推送后由 MyApplication 的 Handler 转到这里，msg.obj 为推送内容：要打开的网页地址
     */
    public void handleMiPush(Message msg) {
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
        MyApplication.setMainActivity(null);
    }
}
