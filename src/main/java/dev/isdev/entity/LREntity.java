package dev.isdev.entity;

import java.math.BigDecimal;

/**
 * One line of the income report: a product and the nominal summed over its finished orders.
 */
public class LREntity {

    private int id;
    private int id_item;
    private String item;
    private BigDecimal total;

    public void setId(int id) {
        this.id = id;
    }

    public int getId_item() {
        return id_item;
    }

    public void setId_item(int id_item) {
        this.id_item = id_item;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }
}
