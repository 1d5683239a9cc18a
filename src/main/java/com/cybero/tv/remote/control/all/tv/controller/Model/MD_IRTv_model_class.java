package com.cybero.tv.remote.control.all.tv.controller.Model;

/**
 * A named entry. The constructor sets only the name.
 */
public class MD_IRTv_model_class {

    public Integer index;
    public String name;
    /** The tile's second line; IR brands have none. */
    public String detail = "";

    public MD_IRTv_model_class(String title) {
        this.name = title;
        this.index = this.index;
    }

}
