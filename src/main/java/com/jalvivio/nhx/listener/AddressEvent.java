/*
 * Wraps an optional address item; the no-argument constructor leaves it null, so getAddressItem
 * can return null.
 */
package com.jalvivio.nhx.listener;

import com.jalvivio.nhx.entity.AddressItem;

public class AddressEvent {
    private AddressItem addressItem;

    public AddressEvent() {
    }

    public AddressEvent(AddressItem addressItem) {
        this.addressItem = addressItem;
    }

    public AddressItem getAddressItem() {
        return addressItem;
    }
}
