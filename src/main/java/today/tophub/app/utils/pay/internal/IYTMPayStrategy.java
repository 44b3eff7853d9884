/*
 * One payment method, typed by its order data.
 */
package today.tophub.app.utils.pay.internal;

/**
 * 一种支付方式（微信、支付宝），payInfo 为该方式的订单参数
 */
public interface IYTMPayStrategy<T> {
    void pay(T payInfo, IYTMPayListener listener);
}
