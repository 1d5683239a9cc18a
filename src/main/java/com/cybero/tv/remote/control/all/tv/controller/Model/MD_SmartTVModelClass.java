/*
 * Immutable name and type pair for one picker tile, set once in the constructor; getPrice gives an
 * empty string for every tile, so a second line shows nothing.
 */
package com.cybero.tv.remote.control.all.tv.controller.Model;

/**
 * A tile of the smart-TV picker: the brand's name and the remote family it opens ("android",
 * "roku", "lg" or "samsung").
 */
public class MD_SmartTVModelClass {
    private final String name;
    private final String type;

    public MD_SmartTVModelClass(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /** The tile's second line: none for these tiles. */
    public String getPrice() {
        return "";
    }
}
