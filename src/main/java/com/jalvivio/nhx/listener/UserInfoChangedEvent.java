/*
 * Empty class with no fields, so an instance carries only its type.
 */
package com.jalvivio.nhx.listener;

public class UserInfoChangedEvent {
}
