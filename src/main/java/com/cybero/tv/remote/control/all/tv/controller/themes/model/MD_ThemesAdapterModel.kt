/*
 * Wraps a theme with a mutable flag marking it as the applied one.
 */
package com.cybero.tv.remote.control.all.tv.controller.themes.model

class MD_ThemesAdapterModel constructor(isSelected: Boolean,val model: MD_ThemesModel) {
    var isSelected:Boolean = false

    init {
        this.isSelected = isSelected
    }
}
