package today.tophub.app.main.member.bean;

import java.util.List;

/**
 * A page of the user's orders.
 */
public class TransactionRecordBean {
    private List<ItemsBean> items;
    private int totalpage;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getTotalpage() {
        return totalpage;
    }

    /**
     * One order; pay_time is in epoch seconds, price is shown as it comes.
     */
    public static class ItemsBean {
        private String title;
        private String price;
        private int pay_time;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public int getPay_time() {
            return pay_time;
        }
    }
}
