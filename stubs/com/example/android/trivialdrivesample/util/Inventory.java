// Part of the in-app billing stand-in (see IabHelper): the items owned when it was queried.
package com.example.android.trivialdrivesample.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> purchases;

    Inventory(Map<String, Purchase> owned) {
        purchases = new HashMap<String, Purchase>(owned);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
