/*
 * Immutable carrier of one VIP flag, set only in the constructor.
 */
package today.tophub.app.main.event;

/**
 * 同步账户权益的事件
 */
public class SyncAccountEvent {
    private boolean isVip;

    public SyncAccountEvent(boolean isVip) {
        this.isVip = isVip;
    }

    public boolean isVip() {
        return isVip;
    }
}
