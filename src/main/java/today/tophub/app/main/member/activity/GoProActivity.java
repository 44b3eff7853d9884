/*
 * Lists membership products from the presenter and lets the user pick one and a payment method,
 * WeChat or Alipay. It then starts payment or redeems an exchange code. The selection lives in
 * productId, payType and each product's selected flag; loadItems selects the first product by
 * default. A payment runs from click through the presenter's order call to wechatPaySucceed or
 * alipayPaySucceed, then to the pay SDK. On success it goes to queryOrder with the trade serial,
 * then to getAccountInfo, and ends in loadAccountInfo, which stores the VIP state and closes the
 * screen. Paying, redeeming and viewing records all need a saved token; without one the login
 * screen opens.
 */
package today.tophub.app.main.member.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nornenix.fastdevelop.basemodule.base.view.webview.BaseWebViewActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import today.tophub.app.R;
import today.tophub.app.base.BaseSwipeBackMvpActivity;
import today.tophub.app.constant.Constant;
import today.tophub.app.login.LoginActivity;
import today.tophub.app.main.member.adapter.GoProAdapter;
import today.tophub.app.main.member.bean.AccountInfoBean;
import today.tophub.app.main.member.bean.AlipayPayResultBean;
import today.tophub.app.main.member.bean.PayResultBean;
import today.tophub.app.main.member.bean.ProductListBean;
import today.tophub.app.main.member.gopro.GoProPresenter;
import today.tophub.app.main.member.gopro.GoProView;
import today.tophub.app.utils.ThemeChangeUtil;
import today.tophub.app.utils.WebUrl;
import today.tophub.app.utils.pay.YTMPay;
import today.tophub.app.utils.pay.alipay.YTMAlipay;
import today.tophub.app.utils.pay.alipay.YTMAlipayInfo;
import today.tophub.app.utils.pay.internal.IYTMPayListener;
import today.tophub.app.utils.pay.wechat.YTMWXPay;
import today.tophub.app.utils.pay.wechat.YTMWXPayInfo;
import today.tophub.app.view.EmptyViewFactory;

public class GoProActivity extends BaseSwipeBackMvpActivity<GoProView, GoProPresenter> implements GoProView {
    ImageView ivWechat;
    ImageView ivAlipay;
    EditText edtCode;
    TextView tvPrice;
    SwipeRefreshLayout mRefreshLayout;
    RecyclerView mRvContent;
    private List<ProductListBean> mNodeList;
    private GoProAdapter mAdapter;
    /**
     * Set only by the two payment-method rows; it starts at 0, so WeChat is chosen until Alipay is
     * tapped.
     */
    private int payType = 0;//0-wx 1-ali

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeChangeUtil.changeTheme(this);
        setContentView(R.layout.member_activity_go_pro);
        QMUIStatusBarHelper.translucent(this);
        if (ThemeChangeUtil.getTheme() == R.style.TwoTheme) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        initRefreshLayout();
        initRecyclerView();
        initData();
    }

    private void initData() {
        showLoading();
        // All product ids are requested at once as one comma-separated string; refresh sends the
        // same string.
        mvpPresenter.getProductList("android-vip30,android-vip90,android-vip365,android-lifelong");
    }

    private void initRefreshLayout() {
        mRefreshLayout.setProgressViewOffset(true, -20, 100);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mvpPresenter.getProductList("android-vip30,android-vip90,android-vip365,android-lifelong");
            }
        });
    }

    private void initRecyclerView() {
        mNodeList = new ArrayList<>();
        //创建适配器
        mAdapter = new GoProAdapter(mNodeList);
        //设置布局
        mRvContent.setLayoutManager(new LinearLayoutManager(this));//这里用线性显示 类似于listview
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductListBean item = (ProductListBean) adapter.getItem(position);
                // A position with no item is ignored, so the selection and price stay as they
                // were.
                if (item == null) {
                    return;
                }
                // The price label and productId follow the tapped product, so the next pay click
                // buys it.
                tvPrice.setText("需要支付：" + item.getPrice() + "元");
                productId = item.getProduct_id();
                // Exactly one product ends up selected, matched by product id;
                // notifyDataSetChanged redraws every row so the old mark disappears.
                for (ProductListBean bean : mNodeList) {
                    if (TextUtils.equals(item.getProduct_id(), bean.getProduct_id())) {
                        bean.setSelected(true);
                    } else {
                        bean.setSelected(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.setEmptyView(EmptyViewFactory.createEmptyView(this, getString(R.string.str_empty_title_go_pro), getString(R.string.str_empty_content_go_pro)));
        mRvContent.setAdapter(mAdapter);
    }

    public void click(View view) {
        // The token is read once per click, and an empty value means no one is logged in.
        String token = SPUtils.getInstance().getString(Constant.TOKEN);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_wechat:
                // Without WeChat installed, the method is not switched and payType keeps its
                // previous value.
                if (!isWeChatAppInstalled(this)) {
                    showToast("请按照微信客户端后再支付");
                    return;
                }
                payType = 0;
                ivWechat.setImageResource(R.mipmap.img_selected);
                ivAlipay.setImageResource(R.mipmap.img_circle);
                break;
            case R.id.rl_alipay:
                payType = 1;
                ivWechat.setImageResource(R.mipmap.img_circle);
                ivAlipay.setImageResource(R.mipmap.img_selected);
                break;
            case R.id.tv_pay:
                // When not logged in, this only opens the login screen and starts no payment.
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    break;
                }
                // productId stays empty until loadItems or a tap on a product sets it.
                if (TextUtils.isEmpty(productId)) {
                    ToastUtils.showShort("请选择套餐");
                    return;
                }
                if (-1 == payType) {
                    ToastUtils.showShort("请选择支付方式");
                    return;
                }
                showLoading();
                // payType picks which order the presenter creates; its answer arrives in
                // wechatPaySucceed or alipayPaySucceed.
                if (payType == 0) {
                    mvpPresenter.wechatPay(productId);
                } else {
                    mvpPresenter.alipayPay(productId);
                }
                break;
            case R.id.tv_get_vip:
                // An empty code shows a toast, a missing token opens login, and otherwise the code
                // is sent for exchange.
                String code = edtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("请输入兑换码");
                }else if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    break;
                }else {
                    mvpPresenter.exchange(code);
                }
                break;
            case R.id.tv_transaction_record:
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    break;
                }
                startActivity(new Intent(mActivity, TransactionRecordListActivity.class));
                break;
            case R.id.tv_privacy_policy:
                Intent intent1 = new Intent(this, BaseWebViewActivity.class);
                intent1.putExtra("url", WebUrl.URL_PRIVACY_PROTOCOL);
                intent1.putExtra("title", getString(R.string.str_private_protocol));
                startActivity(intent1);
                break;
            case R.id.tv_service_agreement:
                Intent intent = new Intent(this, BaseWebViewActivity.class);
                intent.putExtra("url", WebUrl.URL_PRIVACY_PRO_SERVICE);
                intent.putExtra("title", getString(R.string.str_pro_service));
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    public void loadItems(ArrayList<ProductListBean> list) {
        hideLoading();
        mRefreshLayout.setRefreshing(false);
        // The first product is preselected so that paying works without a tap; with four products,
        // index 0 is marked, its price is shown and the other three are cleared. An empty list
        // changes neither productId nor the price.
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                list.get(i).setSelected(true);
                productId = list.get(i).getProduct_id();
                tvPrice.setText("需要支付：" + list.get(i).getPrice() + "元");
            } else {
                list.get(i).setSelected(false);
            }
        }
        // The field now points to the same list the adapter shows, so the selection loop in the
        // tap handler updates the objects on screen.
        mNodeList = list;
        mAdapter.setNewData(mNodeList);
    }

    @Override
    public void loadDataFail() {
        hideLoading();
        mAdapter.loadMoreFail();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadDataFail(String message) {
        hideLoading();
        ToastUtils.showShort(message);
    }

    @Override
    public void exchangeSucceed() {
        hideLoading();
        ToastUtils.showShort(getString(R.string.str_exchange_succeed));
        // Refreshing account info ends in loadAccountInfo, which saves the new VIP state and
        // closes this screen.
        mvpPresenter.getAccountInfo();
    }

    @Override
    public void wechatPaySucceed(PayResultBean payInfo) {
        wechatPay(payInfo);
    }

    @Override
    public void alipayPaySucceed(AlipayPayResultBean payInfo) {
        alipayPay(payInfo);
    }

    @Override
    public void queryOrder(boolean succeed, String message) {
        if (!succeed) {
            showToast("购买成功");
            // This branch shows a toast and refreshes account info, which ends by closing the
            // screen; the other branch only shows the message.
            mvpPresenter.getAccountInfo();
        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void loadAccountInfo(AccountInfoBean infoBean) {
        // A null answer leaves the screen open and the stored VIP values unchanged.
        if (null == infoBean) {
            return;
        }
        // The VIP flag and expiry are written before finish, so screens shown after this one can
        // read them.
        SPUtils.getInstance().put(Constant.IS_VIP, infoBean.isIs_vip_now());
        SPUtils.getInstance().put(Constant.VIP_EXPIRED, infoBean.getVip_expired());
        finish();
    }

    private void alipayPay(AlipayPayResultBean payInfo) {
        // The order string from getUrl goes to the Alipay SDK, bound to this activity; success
        // only triggers a server query by trade serial, which then leads to the account refresh.
        YTMPay.INSTANCE.pay(new YTMAlipay(), new YTMAlipayInfo().setPayInfo(payInfo.getUrl()).bindActivity(this),
                new IYTMPayListener() {

                    @Override
                    public void onSuccess() {
                        mvpPresenter.queryOrder(payInfo.getTrade_sn());
                    }

                    @Override
                    public void onFailed(int errorCode, final String errorMessage) {
                        // The code and message are joined with no separator: code -1 and message
                        // "x" give "-1x".
                        showToast(errorCode + errorMessage);
                    }

                    @Override
                    public void onCancel() {
                        showToast("取消支付");
                    }

                });
    }

    private void wechatPay(PayResultBean payInfo2) {
        // Copies the server's order fields into the WeChat request one by one; getPackageX
        // supplies the package value.
        YTMWXPayInfo payInfo = new YTMWXPayInfo()
                .setAppid(payInfo2.getAppid())
                .setPartnerid(payInfo2.getPartnerid())
                .setPrepayId(payInfo2.getPrepayid())
                .setPackageValue(payInfo2.getPackageX())
                .setNonceStr(payInfo2.getNoncestr())
                .setTimestamp(payInfo2.getTimestamp())
                .setSign(payInfo2.getSign());
        // Success is not taken as final: it starts queryOrder with this order's trade serial.
        YTMPay.INSTANCE.pay(YTMWXPay.Companion.getINS(), payInfo, new IYTMPayListener() {
            @Override
            public void onCancel() {
                showToast("取消支付");
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                showToast(errorCode + errorMessage);
            }

            @Override
            public void onSuccess() {
                mvpPresenter.queryOrder(payInfo2.getTrade_sn());
            }
        });
    }

    private boolean isWeChatAppInstalled(Context context) {
        // First asks the WeChat SDK; if that says no, the installed packages are searched for the
        // WeChat package name, compared in lower case.
        if (YTMWXPay.Companion.getINS().getWXApi().isWXAppInstalled()) {
            return true;
        }
        final PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo packageInfo : packages) {
                String packageName = packageInfo.packageName.toLowerCase();
                if (TextUtils.equals(packageName, "com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The chosen product id, shared by the tap handler, loadItems and click; it stays empty until
     * a product is chosen.
     */
    private String productId = "";
}
