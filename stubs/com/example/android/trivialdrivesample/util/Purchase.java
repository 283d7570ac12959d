// Part of the in-app billing stand-in (see IabHelper): one purchased item.
package com.example.android.trivialdrivesample.util;

public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
