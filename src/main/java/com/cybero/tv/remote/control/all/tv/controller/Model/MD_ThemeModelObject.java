/*
 * Pairs a name with an ImageView, both set once in the constructor and only read back through the
 * getters; the object keeps a reference to the view itself.
 */
package com.cybero.tv.remote.control.all.tv.controller.Model;

import android.widget.ImageView;

public class MD_ThemeModelObject {

    private ImageView image;

    private String name;

    // constructor
    public MD_ThemeModelObject(String name, ImageView image) {

        // store the values
        this.name = name;
        this.image = image;
    }

    // method definitions
    public ImageView getImage() {
        return this.image;
    }

    public String getName() {
        return this.name;
    }
}
