/*
 * Wraps one string, set in the constructor and returned by getString.
 */
package com.jalvivio.nhx.listener;

public class TokenErrorEvent {

    private String string;

    public TokenErrorEvent(String s) {
        this.string = s;
    }

    public String getString() {
        return string;
    }
}
