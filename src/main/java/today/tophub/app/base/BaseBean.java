package today.tophub.app.base;

/**
 * 接口返回的外层：error 为 true 时 msg 为原因，否则 data 为内容
 */
public class BaseBean<T> {
    private boolean error;
    private String msg;
    private T data;

    public boolean isError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
