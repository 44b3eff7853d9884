// Stand-in for the app's API server: one order of a user. Made unpaid by pay/wechat or pay/alipay;
// nothing in the server ever pays it. A test makes an account VIP by setting paid and payTime.
package apistub;

public final class Order {
    public final String tradeSn;
    public final String productId;
    public final String title;
    public final String price;
    /** Days of membership the product gives; 0 means lifelong. */
    public final int days;
    /** "wechat" or "alipay". */
    public final String channel;
    public final long createTime;
    public volatile boolean paid;
    /** Epoch seconds; meaningful once paid. */
    public volatile long payTime;

    public Order(String tradeSn, String productId, String title, String price, int days, String channel) {
        this.tradeSn = tradeSn;
        this.productId = productId;
        this.title = title;
        this.price = price;
        this.days = days;
        this.channel = channel;
        this.createTime = System.currentTimeMillis() / 1000;
    }
}
