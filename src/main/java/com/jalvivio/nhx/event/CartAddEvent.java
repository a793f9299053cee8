/*
 * Empty class with no fields, so an instance carries only its type.
 */
package com.jalvivio.nhx.event;

public class CartAddEvent {
}
