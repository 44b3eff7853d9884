/*
 * Callbacks through which the login presenter reports a user on success, or a failure.
 */
package today.tophub.app.login;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import today.tophub.app.login.bean.UserBean;

public interface LoginView extends BaseView {
    void loginSuccess(UserBean bean);
    void loginFail();
    void loginFail(String message);
}
