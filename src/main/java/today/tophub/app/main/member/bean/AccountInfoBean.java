/*
 * Holds an account's VIP status: is_vip and vip_expired are kept as raw strings, while is_vip_now
 * is a boolean that stays false until set.
 */
package today.tophub.app.main.member.bean;

public class AccountInfoBean {
    private String is_vip;
    private String vip_expired;
    private boolean is_vip_now;

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getVip_expired() {
        return vip_expired;
    }

    public void setVip_expired(String vip_expired) {
        this.vip_expired = vip_expired;
    }

    public boolean isIs_vip_now() {
        return is_vip_now;
    }

    public void setIs_vip_now(boolean is_vip_now) {
        this.is_vip_now = is_vip_now;
    }
}
