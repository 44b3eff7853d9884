package today.tophub.app.main.my.account;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import today.tophub.app.main.my.bean.AccountCenterBean;
import today.tophub.app.main.my.bean.BindQQBean;
import today.tophub.app.main.my.bean.BindWeChatBean;
import today.tophub.app.main.my.bean.BindWeiBoBean;

/**
 * 账号中心接口
 */
public interface AccountView extends BaseView {
    /**
     * 返回数据
     * @param bean
     */
    void loadData(AccountCenterBean bean);

    /**
     * 返回加载失败
     */
    void loadDataFail(String value);

    /**
     * 加载数据失败
     */
    void loadDataFail();


    /**
     * 绑定微信号成功
     */
    void bindWeChatSuccess(BindWeChatBean bean);

    /**
     * 绑定QQ号成功
     */
    void bindQQSuccess(BindQQBean bean);

    /**
     * 绑定微博成功
     * @param bean
     */
    void bindWeiBoSuccess(BindWeiBoBean bean);

    /**
     * 解绑成功
     */
    void unbindSuccess();
}
