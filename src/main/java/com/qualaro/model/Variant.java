package com.qualaro.model;

/** One buyable variant of a product: its option values, title, price and stock. */
public class Variant {
    public String id = "";
    public String option1;
    public String option2;
    public String option3;
    /** The option values joined by " / ", such as "M / Blue". */
    public String variantTitle = "";
    public double price;
    public int availableQuantity;

    /**
     * Zero or negative stock counts as unavailable.
     */
    public boolean isStockAvailable() {
        return availableQuantity > 0;
    }
}
