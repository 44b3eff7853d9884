package today.tophub.app.main.event;

/**
 * 登出的事件
 */

public class LogoutEvent {

}
