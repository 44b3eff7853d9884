/*
 * Declares the Retrofit endpoints the app calls. Each method returns an RxJava Observable that
 * performs the request when it is subscribed. Most responses are wrapped in BaseBean with a typed
 * payload. stat returns a raw String, and the two sns/ calls return their beans without the
 * wrapper. Paths are relative, so they resolve against the base URL of the Retrofit instance that
 * creates this interface. Paged lists take the page number as the query parameter p.
 */
package today.tophub.app.retrofit;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import today.tophub.app.base.BaseBean;
import today.tophub.app.login.bean.UserBean;
import today.tophub.app.login.bean.WxAccessTokenBean;
import today.tophub.app.login.bean.WxUserInfo;
import today.tophub.app.main.bean.CheckUpdateData;
import today.tophub.app.main.explore.bean.ExploreBean;
import today.tophub.app.main.follow.bean.CNodesBean;
import today.tophub.app.main.follow.bean.FollowNodeListBean;
import today.tophub.app.main.member.bean.AccountInfoBean;
import today.tophub.app.main.member.bean.AlertBean;
import today.tophub.app.main.member.bean.AlertListBean;
import today.tophub.app.main.member.bean.AlipayPayResultBean;
import today.tophub.app.main.member.bean.FilterListBean;
import today.tophub.app.main.member.bean.HotAlertListBean;
import today.tophub.app.main.member.bean.HotEventCalendarBean;
import today.tophub.app.main.member.bean.NetworkNewWordsBean;
import today.tophub.app.main.member.bean.PayResultBean;
import today.tophub.app.main.member.bean.ProductListBean;
import today.tophub.app.main.member.bean.RealTimeListBean;
import today.tophub.app.main.member.bean.TopicDetailsBean;
import today.tophub.app.main.member.bean.TopicListBean;
import today.tophub.app.main.member.bean.TransactionRecordBean;
import today.tophub.app.main.my.MyCollectBean;
import today.tophub.app.main.my.bean.AccountCenterBean;
import today.tophub.app.main.my.bean.BindQQBean;
import today.tophub.app.main.my.bean.BindWeChatBean;
import today.tophub.app.main.my.bean.BindWeiBoBean;
import today.tophub.app.main.my.bean.NotificationCenterBean;
import today.tophub.app.main.node.bean.NodeDetailListBean;
import today.tophub.app.main.node.bean.NodeListBean;
import today.tophub.app.main.search.bean.HotSearchBean;
import today.tophub.app.main.search.bean.SearchResultBean;

public interface ApiStores {
    @GET("explore")
    Observable<BaseBean<ExploreBean>> getExploreList();

    @GET("nodes")
    Observable<BaseBean<FollowNodeListBean>> getExploreNodeList(@Query("p") int p, @QueryMap HashMap<String, String> hashMap);

    @FormUrlEncoded
    @POST("stat")
    Observable<String> stat(@Field("t") String t, @Field("tid") String tid);

    /**
     * nodeid replaces {nodeid} in the path. It is percent-encoded by Retrofit because encoded is
     * not set.
     */
    @GET("nodes/{nodeid}")
    Observable<BaseBean<NodeDetailListBean>> getExploreNodeDetailList(@Path("nodeid") String nodeid);


    /**
     * With encoded = true, Retrofit sends keywords exactly as given, so callers pass search text
     * that is already URL-encoded. A raw space or non-ASCII character would not be escaped here.
     */
    @GET("search")
    Observable<BaseBean<SearchResultBean>> search(@Query("p") int p, @Query(value = "q", encoded = true) String keywords);

    @GET("hot/search")
    Observable<BaseBean<HotSearchBean>> getHotSearchList();

    /**
     * follow and unfollow post with no body, and their result is a raw BaseBean with no payload
     * type.
     */
    @POST("nodes/{nodeid}/follow")
    Observable<BaseBean> follow(@Path("nodeid") String nodeId);

    @POST("nodes/{nodeid}/unfollow")
    Observable<BaseBean> unfollow(@Path("nodeid") String nodeId);

    /**
     * bookmark and unbookmark mirror follow and unfollow, with the item id in the path instead of
     * a node id.
     */
    @POST("items/{itemid}/bookmark")
    Observable<BaseBean> bookmark(@Path("itemid") String itemId);

    @POST("items/{itemid}/unbookmark")
    Observable<BaseBean> unbookmark(@Path("itemid") String itemId);

    @GET("my/nodes")
    Observable<BaseBean<FollowNodeListBean>> getMyNodes();

    /**
     * The whole ordering travels as the single sort form field, so the caller packs it into one
     * string.
     */
    @FormUrlEncoded
    @POST("my/nodes/sort")
    Observable<BaseBean> sortNodes(@Field("sort") String sort);

    /**
     * Uses the same nodes path as getExploreNodeList, but sends a POST form with type and rule
     * instead of a GET.
     */
    @FormUrlEncoded
    @POST("nodes")
    Observable<BaseBean> submitRSSNodes(@Field("type") String type, @Field("rule") String rule);

    /**
     * nodeid selects the node in the path, and p selects the page of its items.
     */
    @GET("nodes/{nodeid}/items")
    Observable<BaseBean<NodeListBean>> getHistoryList(@Path("nodeid") String nodeId, @Query("p") int p);

    @GET("topics")
    Observable<BaseBean<TopicListBean>> getTopicsItems(@Query("p") int p);

    @GET("topics/{topicid}")
    Observable<BaseBean<TopicDetailsBean>> getTopicsItemsDetails(@Path("topicid") String topicid);

    @GET("my/bookmarks")
    Observable<BaseBean<MyCollectBean>> getMyCollectList(@Query("p") int p);

    /**
     * This overload adds q, but unlike search it does not mark q as encoded. Retrofit therefore
     * percent-encodes the raw keywords itself.
     */
    @GET("my/bookmarks")
    Observable<BaseBean<MyCollectBean>> getMyCollectList(@Query("p") int p, @Query(value = "q") String keywords);

    @GET("my/cnodes")
    Observable<BaseBean<CNodesBean>> getMyCNodes();

    /**
     * The month is sent as a string. The payload is a plain list of calendar entries rather than a
     * wrapper bean.
     */
    @GET("calendar/events")
    Observable<BaseBean<ArrayList<HotEventCalendarBean>>> getHotEventCalendar(@Query("month") String month);

    @GET("my/notifications")
    Observable<BaseBean<NotificationCenterBean>> getMyNotificationCenter(@Query("p") int p);

    @GET("my/filters")
    Observable<BaseBean<FilterListBean>> getMyFilterList();

    /**
     * The status travels as a string form field, not as a boolean.
     */
    @FormUrlEncoded
    @POST("filters/onoff")
    Observable<BaseBean> filtersOnOff(@Field("status") String status);

    /**
     * filtersCreate and filtersDelete both identify the filter by its keyword.
     */
    @FormUrlEncoded
    @POST("filters/create")
    Observable<BaseBean> filtersCreate(@Field("keyword") String keyword);

    @FormUrlEncoded
    @POST("filters/delete")
    Observable<BaseBean> filtersDelete(@Field("keyword") String keyword);

    @GET("my/alerts")
    Observable<BaseBean<AlertListBean>> getMyAlertList();

    /**
     * Alerts are deleted by alertid but created from a keyword, so the id must come from a prior
     * getMyAlertList response.
     */
    @FormUrlEncoded
    @POST("alerts/delete")
    Observable<BaseBean> alertsDelete(@Field("alertid") String alertid);

    @FormUrlEncoded
    @POST("alerts/create")
    Observable<BaseBean> alertsCreate(@Field("keyword") String keyword);

    @GET("alerts")
    Observable<BaseBean<HotAlertListBean>> getHotAlertList(@Query("t") String t, @Query("p") int p);

    /**
     * This overload shares the alerts path with the one above and adds q as already-encoded text,
     * in the same way as search.
     */
    @GET("alerts")
    Observable<BaseBean<HotAlertListBean>> getHotAlertList(@Query("t") String t, @Query("p") int p, @Query(value = "q", encoded = true) String keywords);

    /**
     * name and time are both sent as strings, so the caller formats the time before the call.
     */
    @FormUrlEncoded
    @POST("calendar/events/create")
    Observable<BaseBean> createEvent(@Field("name") String name, @Field("time") String time);

    @FormUrlEncoded
    @POST("calendar/events/delete")
    Observable<BaseBean> deleteEvent(@Field("eventid") String eventid);

    /**
     * This paged list reuses NodeListBean, the same response type as getHistoryList.
     */
    @GET("my/items")
    Observable<BaseBean<NodeListBean>> getMyItems(@Query("p") int p);

    /**
     * 用户认证
     *
     * @param platform 平台类型: android / weixin / sinaweibo / qq
     * @param uuid     udid
     * @param name     显示昵称
     */
    @FormUrlEncoded
    @POST("account/authenticate")
    Observable<BaseBean<UserBean>> login(@Field("platform") String platform, @Field("udid") String uuid, @Field("name") String name);

    /**
     * 用户认证 QQ第三方登录
     *
     * @param platform     platform   平台类型: android / weixin / sinaweibo / qq
     * @param access_token access_token  QQ第三方登录后返回的access_token
     * @param openid       openid  QQ第三方登录后返回的openid
     */
    @FormUrlEncoded
    @POST("account/authenticate")
    Observable<BaseBean<UserBean>> loginQQ(@Field("platform") String platform, @Field("access_token") String access_token,
                                           @Field("openid") String openid);

    /**
     * 用户认证 微博第三方登录
     *
     * @param platform     platform   平台类型: android / weixin / sinaweibo / qq
     * @param access_token access_token  微博第三方登录后返回的access_token
     * @param uid          uid  微博第三方登录后返回的uid（注意，uid字段名与QQ登录不同）
     */
    @FormUrlEncoded
    @POST("account/authenticate")
    Observable<BaseBean<UserBean>> loginWeiBo(@Field("platform") String platform, @Field("access_token") String access_token,
                                              @Field("uid") String uid);

    /**
     * 绑定QQ
     *
     * @param platform     platform   平台类型: android / weixin / sinaweibo / qq
     * @param access_token access_token  QQ第三方登录后返回的access_token
     * @param openid       openid  QQ第三方登录后返回的openid
     */
    @FormUrlEncoded
    @POST("account/bind")
    Observable<BaseBean<BindQQBean>> bindQQ(@Field("platform") String platform, @Field("access_token") String access_token,
                                            @Field("openid") String openid);

    /**
     * 微信登录
     *
     * @param platform platform   平台类型: android / weixin / sinaweibo / qq
     * @param code     code  微信第三方登录后返回的code
     */
    @FormUrlEncoded
    @POST("account/authenticate")
    Observable<BaseBean<UserBean>> loginWeixin(@Field("platform") String platform, @Field("code") String code);

    /**
     * 绑定微信
     *
     * @param platform platform   平台类型: android / weixin / sinaweibo / qq
     * @param code     code  微信第三方登录后返回的code
     */
    @FormUrlEncoded
    @POST("account/bind")
    Observable<BaseBean<BindWeChatBean>> bindWeChat(@Field("platform") String platform, @Field("code") String code);

    /**
     * 绑定微博
     *
     * @param platform     platform   平台类型: android / weixin / sinaweibo / qq
     * @param access_token access_token  微博第三方登录后返回的access_token
     * @param uid          uid  微博第三方登录后返回的uid
     */
    @FormUrlEncoded
    @POST("account/bind")
    Observable<BaseBean<BindWeiBoBean>> bindWeiBo(@Field("platform") String platform, @Field("access_token") String access_token,
                                                  @Field("uid") String uid);

    /**
     * Both sns/ calls return their beans unwrapped rather than in BaseBean. getAccessToken sends
     * appid, secret, code and grant_type as query parameters.
     */
    @GET("sns/oauth2/access_token")
    Observable<WxAccessTokenBean> getAccessToken(@Query("appid") String appid, @Query("secret") String secret,
                                                 @Query("code") String code, @Query("grant_type") String grant_type);

    /**
     * Takes the access_token and openid that getAccessToken returns.
     */
    @GET("sns/userinfo")
    Observable<WxUserInfo> getWeixinUserInfo(@Query("access_token") String access_token, @Query("openid") String openid);

    @GET("my/profile")
    Observable<BaseBean<AccountCenterBean>> getMyProfile();

    /**
     * Takes no parameters, so the account it syncs is determined outside these arguments.
     */
    @GET("account/sync")
    Observable<BaseBean<AccountInfoBean>> syncAccount();

    @GET("latest")
    Observable<BaseBean<CheckUpdateData>> checkUpdate();

    /**
     * logout and accountDelete post with no body or fields.
     */
    @POST("account/logout")
    Observable<BaseBean> logout();

    /**
     * platform takes the same values as those listed for the authenticate calls above.
     */
    @FormUrlEncoded
    @POST("account/unbind")
    Observable<BaseBean> unbind(@Field("platform") String platform);

    @POST("account/delete")
    Observable<BaseBean> accountDelete();

    //查询所有产品列表
    @GET("pay/products")
    Observable<BaseBean<ArrayList<ProductListBean>>> getProductList(@Query(value = "products", encoded = true) String products);

    //微信支付
    @GET("pay/wechat")
    Observable<BaseBean<PayResultBean>> wechatPay(@Query("product_id") String productId);

    //支付宝支付
    @GET("pay/alipay")
    Observable<BaseBean<AlipayPayResultBean>> alipayPay(@Query("product_id") String productId);

    //支付订单查询
    @GET("pay/orderquery")
    Observable<BaseBean> orderQuery(@Query("trade_sn") String trade_sn);

    //查询用户交易记录
    @GET("pay/orders")
    Observable<BaseBean<TransactionRecordBean>> getTransactionRecordList(@Query("p") int p);

    /**
     * alertid selects the alert in the path, and p pages through its items.
     */
    @GET("alerts/{alertid}/items")
    Observable<BaseBean<AlertBean>> getAlert(@Path("alertid") String alertid, @Query("p") int p);

    /**
     * Posts a single code form field.
     */
    @FormUrlEncoded
    @POST("redeem")
    Observable<BaseBean> redeem(@Field("code") String code);

    /**
     * limit is the span in days: 1, 7 and 30 for the daily, weekly and monthly lists.
     */
    @GET("hot/item")
    Observable<BaseBean<RealTimeListBean>> getHotItems(@Query("limit") int limit);
    //------------------------------万象词典-------------------------------------

    @GET("baikes")
    Observable<BaseBean<NetworkNewWordsBean>> searchNewWords(@Query("p") int p);

    /**
     * This overload adds an already-encoded q to the baikes query, in the same way as search.
     */
    @GET("baikes")
    Observable<BaseBean<NetworkNewWordsBean>> searchNewWords(@Query("p") int p, @Query(value = "q", encoded = true) String keywords);

}
