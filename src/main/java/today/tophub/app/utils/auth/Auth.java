/*
 * Holds third-party auth setup in statics and creates per-request auth objects. init() returns a
 * Builder whose build() stores the WeChat app id, secret and factory. withWX then uses that
 * factory, setAction picks the action, and the subclass's build(callback) starts the flow.
 */
package today.tophub.app.utils.auth;

import android.content.Context;

/**
 * 第三方授权入口：Auth.init() 配置各平台，Auth.withWX(context) 取微信的授权
 */
public abstract class Auth {
    /**
     * 动作：登录
     */
    public static final int LOGIN = 121;

    /**
     * Package-private so platform subclasses in this package can read the stored values.
     */
    static String sWXAppID;
    static String sWXSecret;
    private static Factory sWXFactory;

    protected final Context mContext;
    protected int mAction;
    protected AuthCallback mCallback;

    protected Auth(Context context) {
        mContext = context;
    }

    public static Builder init() {
        return new Builder();
    }

    public static Auth withWX(Context context) {
        // If init().build() has not set a factory, sWXFactory is null and this throws
        // NullPointerException.
        return sWXFactory.create(context);
    }

    public Auth setAction(int action) {
        mAction = action;
        // Returns this for chaining, e.g. Auth.withWX(ctx).setAction(Auth.LOGIN).build(cb).
        return this;
    }

    public abstract void build(AuthCallback callback);

    /**
     * 按 Context 创建某个平台的授权
     */
    public interface Factory {
        Auth create(Context context);
    }

    public static class Builder {
        private String wxAppID;
        private String wxSecret;
        private Factory wxFactory;

        public Builder setWXAppID(String appID) {
            wxAppID = appID;
            return this;
        }

        public Builder setWXSecret(String secret) {
            wxSecret = secret;
            return this;
        }

        public Builder addFactoryForWX(Factory factory) {
            wxFactory = factory;
            return this;
        }

        public void build() {
            // Overwrites all three statics. A value not set on this builder becomes null.
            sWXAppID = wxAppID;
            sWXSecret = wxSecret;
            sWXFactory = wxFactory;
        }
    }
}
