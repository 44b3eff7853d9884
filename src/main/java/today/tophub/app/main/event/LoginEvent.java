package today.tophub.app.main.event;

/**
 * 登录成功的事件
 */

public class LoginEvent {

}
