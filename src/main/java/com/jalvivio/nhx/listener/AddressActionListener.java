/*
 * Callbacks for address rows; delete passes two int positions rather than the address item.
 */
package com.jalvivio.nhx.listener;

import com.jalvivio.nhx.entity.AddressItem;

public interface AddressActionListener {

    void onItemClick(AddressItem item);

    void setDefaultAddress(AddressItem item, int pos);

    void edit(AddressItem item, int pos);

    void delete(int pos, int itemPos);
}
