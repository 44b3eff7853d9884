/*
 * Connects AccountCenterActivity to its layout. Four TextView fields are looked up by id and
 * assigned into the activity, and six rows get a debouncing click listener that forwards to
 * ClickAccountCenter, so a rapid second tap is dropped. unbind reverses this by nulling the fields
 * and removing the listeners, and it may run only once.
 */
package today.tophub.app.main.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import today.tophub.app.R;

public class AccountCenterActivity_ViewBinding implements Unbinder {
    private AccountCenterActivity target;

    private View viewBack;

    private View viewWechat;

    private View viewQq;

    private View viewWeibo;

    private View viewExistAccount;

    private View viewDeleteAccount;

    /**
     * Uses the window's decor view as the search root, so every bound id must be in the activity's
     * content.
     */
    public AccountCenterActivity_ViewBinding(AccountCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountCenterActivity_ViewBinding(final AccountCenterActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups fail at bind time if an id is absent or has the wrong type, with
        // the quoted field or method name in the message.
        target.tvUserTypeTip = Utils.findRequiredViewAsType(source, R.id.tv_user_type_tip, "field 'tvUserTypeTip'", TextView.class);
        target.tvWechatName = Utils.findRequiredViewAsType(source, R.id.tv_wechat_name, "field 'tvWechatName'", TextView.class);
        target.tvQQName = Utils.findRequiredViewAsType(source, R.id.tv_qq_name, "field 'tvQQName'", TextView.class);
        target.tvWeiboName = Utils.findRequiredViewAsType(source, R.id.tv_weibo_name, "field 'tvWeiboName'", TextView.class);
        // Each row view is kept in a field only so that unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'ClickAccountCenter'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.ClickAccountCenter(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'ClickAccountCenter'");
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.ClickAccountCenter(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_qq, "method 'ClickAccountCenter'");
        viewQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.ClickAccountCenter(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_weibo, "method 'ClickAccountCenter'");
        viewWeibo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.ClickAccountCenter(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_exist_account, "method 'ClickAccountCenter'");
        viewExistAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.ClickAccountCenter(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_delete_account, "method 'ClickAccountCenter'");
        viewDeleteAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.ClickAccountCenter(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AccountCenterActivity target = this.target;
        // A second call throws instead of silently repeating the cleanup, because target is set to
        // null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUserTypeTip = null;
        target.tvWechatName = null;
        target.tvQQName = null;
        target.tvWeiboName = null;

        // Removing the listeners means the rows no longer reference the activity through the
        // anonymous classes that call target.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
        viewWeibo.setOnClickListener(null);
        viewWeibo = null;
        viewExistAccount.setOnClickListener(null);
        viewExistAccount = null;
        viewDeleteAccount.setOnClickListener(null);
        viewDeleteAccount = null;
    }
}
