/*
 * Declares an empty package-private class with no members and no behavior.
 */
package com.jalvivio.nhx.ui.goods;

class SnsPostListener {
}
