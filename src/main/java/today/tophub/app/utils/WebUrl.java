/*
 * Holds the API base and page addresses and builds the shared Retrofit services. The service for
 * the app's own API sends the saved token on each request through an interceptor. The WeChat
 * service uses the default client without it. The services are built when the class first loads.
 * md5 formats a digest as lowercase hex.
 */
package today.tophub.app.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.nornenix.fastdevelop.basemodule.base.retrofit.AppClient;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import today.tophub.app.constant.Constant;
import today.tophub.app.retrofit.ApiStores;

/**
 * 接口与网页地址
 */
public class WebUrl {
    /**
     * 接口地址：系统属性 tophub.api 设置时用它（如本机的接口替身），否则为正式接口
     */
    public static final String URL_API = System.getProperty("tophub.api", "https://api.newsboard.example/");
    public static final String URL_WEIXIN_API = "https://api.weixin.qq.com/";

    public static final String URL_PRIVACY_PROTOCOL = "https://www.newsboard.example/privacy";
    public static final String URL_PRIVACY_PRO_SERVICE = "https://www.newsboard.example/pro-service";
    public static final String URL_ABOUT_US = "https://www.newsboard.example/about";
    public static final String URL_OPEN_SOURCE = "https://www.newsboard.example/open-source";
    public static final String URL_THANKS = "https://www.newsboard.example/thanks";
    public static final String URL_FEEDBACK = "https://support.newsboard.example/feedback?uid={uid}&nickname={name}&avatar={avatar}";

    /**
     * newBuilder copies the default client's settings, so the interceptor is added here without
     * changing the default client.
     */
    private static final OkHttpClient CLIENT = AppClient.getOkHttpClientDefault().newBuilder()
            .addInterceptor(chain -> {
                // 每个请求都带上登录后保存的 token
                String token = SPUtils.getInstance().getString(Constant.TOKEN);
                Request request = chain.request();
                // With no token the request goes out unchanged. header() replaces any header of
                // the same name.
                if (!TextUtils.isEmpty(token)) {
                    request = request.newBuilder().header(Constant.TOKEN, token).build();
                }
                return chain.proceed(request);
            })
            .build();

    public static final ApiStores apiStoresTophub = AppClient.retrofit(URL_API, CLIENT).create(ApiStores.class);
    /**
     * No token interceptor here, so the saved token is not sent to this host.
     */
    public static final ApiStores apiStoresWeixin = AppClient.retrofit(URL_WEIXIN_API, AppClient.getOkHttpClientDefault()).create(ApiStores.class);

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zeros, and %032x pads them back. Each digest therefore
            // gives exactly 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
