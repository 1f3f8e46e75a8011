/*
 * Checked exception for JSON handling that carries a flag saying whether a refresh is necessary.
 */
package com.fenverex.timr.json.model;

public class JsonException extends Exception {

    public static final String JSON_EXCEPTION = "JsonException";

    public JsonException(String s, boolean refreshNecessary) {
        super(s);
        this.refreshNecessary = refreshNecessary;
    }

    public JsonException(String s) {
        super(s);
    }

    /**
     * The initializer runs before the two-argument constructor body, so the flag passed there is
     * not overwritten; the one-argument form keeps false.
     */
    private boolean refreshNecessary = false;

    public boolean isRefreshNecessary() {
        return refreshNecessary;
    }

    public void setRefreshNecessary(boolean refreshNecessary) {
        this.refreshNecessary = refreshNecessary;
    }
}
