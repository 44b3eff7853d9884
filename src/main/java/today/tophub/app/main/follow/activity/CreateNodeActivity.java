/*
 * Screen where the user types an RSS address and submits it as a new node, with a link to the list
 * of earlier submissions. CreateNodeActivity_ViewBinding fills mEdtRSSAddress and sends the back,
 * records and submit taps to click, which picks the action by view id. The presenter answers
 * through submitRSSNodeSucceed or one of the two loadDataFail methods, and each of them hides
 * loading.
 */
package today.tophub.app.main.follow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import today.tophub.app.R;
import today.tophub.app.base.BaseSwipeBackMvpActivity;
import today.tophub.app.main.follow.CreateNodePresenter;
import today.tophub.app.main.follow.CreateNodeView;
import today.tophub.app.utils.ThemeChangeUtil;

public class CreateNodeActivity extends BaseSwipeBackMvpActivity<CreateNodeView, CreateNodePresenter>
        implements CreateNodeView {

    /**
     * Set by the view binding and set back to null by its unbind.
     */
    EditText mEdtRSSAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeChangeUtil.changeTheme(this);
        setContentView(R.layout.follow_activity_create_node);

        QMUIStatusBarHelper.translucent(this);
        // Status bar icon style follows the active theme: TwoTheme gets light mode and every other
        // theme gets dark mode.
        if (ThemeChangeUtil.getTheme() == R.style.TwoTheme) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // Closes the soft keyboard attached to the address field before the screen
                // finishes.
                QMUIKeyboardHelper.hideKeyboard(mEdtRSSAddress);
                finish();
                break;
            case R.id.tv_records:
                startActivity(new Intent(mActivity, RecordsListActivity.class));
                break;
            case R.id.tv_submit:
                // Blank or whitespace-only input is refused with a toast; otherwise the trimmed
                // text is sent with the type "rss".
                if (TextUtils.isEmpty(mEdtRSSAddress.getText().toString().trim())) {
                    ToastUtils.showShort("请填写RSS地址");
                    return;
                }
                mvpPresenter.submitRSSNode("rss", mEdtRSSAddress.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * The field is not cleared on success, so tapping submit again sends the same address again.
     */
    @Override
    public void submitRSSNodeSucceed() {
        hideLoading();
        ToastUtils.showShort(getString(R.string.str_submit_rss_node_succeed));
    }

    @Override
    public void loadDataFail() {
        hideLoading();
    }

    /**
     * The variant with no message only hides loading; this one also shows the message as a toast.
     */
    @Override
    public void loadDataFail(String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }
}
