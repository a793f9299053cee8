/*
 * Wraps a string-keyed map; getInvoiceMap returns the same map instance passed in, so changes made
 * by any holder are shared.
 */
package com.jalvivio.nhx.listener;

import java.util.HashMap;

public class InvoiceMapEvent {
    private HashMap<String, Object> invoiceMap;

    public InvoiceMapEvent(HashMap<String, Object> invoiceMap) {
        this.invoiceMap = invoiceMap;
    }

    public HashMap<String, Object> getInvoiceMap() {
        return invoiceMap;
    }
}
