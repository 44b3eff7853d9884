/*
 * Shows the member service center: a remote header image, the VIP expiry date read from
 * SharedPreferences, and five tappable entries. onCreate repeats the theme, status bar and
 * left-edge swipe-back setup before loading the image and formatting the expiry date.
 * ClickServiceCenter sends each entry to one of several actions: closing the screen, opening the
 * privilege or transaction activity, showing a contact dialog that copies an ID to the clipboard,
 * or showing an info dialog.
 */
package today.tophub.app.main.member.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.kongzue.dialog.v3.MessageDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.ruffian.library.widget.RImageView;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import butterknife.BindView;
import butterknife.OnClick;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import today.tophub.app.R;
import today.tophub.app.base.BaseSwipeBackActivity;
import today.tophub.app.constant.Constant;
import today.tophub.app.utils.ThemeChangeUtil;

/**
 * @Desc 服务中心
 */
public class ServiceCenterActivity extends BaseSwipeBackActivity {

    @BindView(R.id.iv_img)
    RImageView ivImg;
    @BindView(R.id.tv_expire_date)
    TextView tvExpireDate;
    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeChangeUtil.changeTheme(this);
        setContentView(R.layout.member_activity_service_center);
        QMUIStatusBarHelper.translucent(ServiceCenterActivity.this);
        // 设置状态栏字体颜色是否为浅色
        if (ThemeChangeUtil.getTheme() == R.style.TwoTheme){
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        // 滑动退出，
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        // Glide loads the image asynchronously and ties the request to this activity's lifecycle.
        Glide.with(this).load("https://static.example/assets/images/background/ios-pro.jpeg").into(ivImg);

        // 到期时间以秒存储
        String vipExpired = SPUtils.getInstance().getString(Constant.VIP_EXPIRED,"");
        // The pattern keeps only year, month and day, formatted in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The stored seconds are multiplied by 1000 because Date expects milliseconds; for
        // example, a stored "86400" becomes 86400000 ms.
        String d = sdf.format(new Date(Long.parseLong(vipExpired) * 1000));
        tvExpireDate.setText("会员到期日："+ d);
    }

    @OnClick({R.id.iv_back,R.id.tv_view_all_member_privileges,R.id.tv_transaction_record
            ,R.id.tv_conversation_developer,R.id.tv_node_private_customization})
    public void ClickServiceCenter(View view){
        // The cases must match the five ids listed in @OnClick, because ids that are listed but
        // have no case are silently ignored.
        switch (view.getId()){
            case R.id.iv_back:
                // 点击返回按钮，关闭当前Activity
                finish();
                break;
            case R.id.tv_view_all_member_privileges: //查看所有会员权限
                Intent intent = new Intent(mActivity,AllMemberPrivilegeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_transaction_record: // 交易记录
                Intent intent2 = new Intent(mActivity,TransactionRecordListActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_conversation_developer: //对话开发者
                // The dialog takes 80% of the screen width, sits centred, dims the background to
                // 40%, and ignores taps outside it, so it closes only through its buttons or the
                // system back action.
                TDialog dialog = new TDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.bottom_dialog_contact_developer)
                        .setScreenWidthAspect(this, 0.8f)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.4f)
                        .setCancelableOutside(false)
                        .addOnClickListener(R.id.tv_wechat,R.id.tv_qq,R.id.tv_cancel)
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                switch (view.getId()){
                                    case R.id.tv_wechat: // 微信
                                        // The copied text goes onto the system clipboard,
                                        // replacing whatever the user had there before.
                                        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE); //获取系统剪贴板
                                        cmb.setText("wechat_contact_demo"); //设置剪贴板内容
                                        showToast("已将微信号复制到粘贴板");
                                        break;
                                    case R.id.tv_qq: // qq
                                        ClipboardManager cmb2 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE); //获取系统剪贴板
                                        cmb2.setText("123456789"); //设置剪贴板内容
                                        showToast("已将QQ号复制到粘贴板");
                                        break;
                                }
                                // Runs after every routed click, so tv_cancel needs no case of its
                                // own: it simply falls through to this dismissal.
                                tDialog.dismiss();
                            }
                        }).create();
                dialog.show();
                break;
            case R.id.tv_node_private_customization: //节点私人定制
                // A single-button message dialog; pressing 知道了 just closes it.
                MessageDialog.show(this, "节点私人定制", "您好，如果「今日热榜」没有您需要的节点,可以直接联系开发者添加。\n联系方式在下面「对话开发者」", "知道了");
                break;
        }
    }

}
