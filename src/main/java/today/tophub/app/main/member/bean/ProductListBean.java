/*
 * Holds one product for sale; prices stay strings as sent, and selected marks the row the user
 * picked.
 */
package today.tophub.app.main.member.bean;

/**
 * A product on sale; selected is kept by the client only.
 */
public class ProductListBean {
    private String product_id;
    private String title;
    private String price;
    private String org_price;
    /**
     * Defaults to false, so no product is selected until setSelected(true) is called.
     */
    private boolean selected;

    public String getProduct_id() {
        return product_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOrg_price() {
        return org_price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
