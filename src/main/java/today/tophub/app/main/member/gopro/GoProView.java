/*
 * Callbacks that GoProPresenter uses to report product lists, code redemption, WeChat and Alipay
 * payment results, order checks and account info, plus two loadDataFail forms for failures with
 * and without a server message.
 */
package today.tophub.app.main.member.gopro;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import java.util.ArrayList;

import today.tophub.app.main.member.bean.AccountInfoBean;
import today.tophub.app.main.member.bean.AlipayPayResultBean;
import today.tophub.app.main.member.bean.PayResultBean;
import today.tophub.app.main.member.bean.ProductListBean;

public interface GoProView extends BaseView {
    void loadDataFail();

    void loadDataFail(String msg);

    void loadItems(ArrayList<ProductListBean> productListBeans);

    void exchangeSucceed();

    void wechatPaySucceed(PayResultBean bean);

    void alipayPaySucceed(AlipayPayResultBean bean);

    void queryOrder(boolean isSuccess,String msg);

    void loadAccountInfo(AccountInfoBean accountInfoBean);
}
