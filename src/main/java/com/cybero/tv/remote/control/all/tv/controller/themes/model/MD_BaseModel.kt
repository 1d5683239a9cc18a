/*
 * Gson maps the top-level "themes" JSON array into this holder's themes list.
 */
package com.cybero.tv.remote.control.all.tv.controller.themes.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MD_BaseModel {
    @Expose
    @SerializedName("themes")
    val themes: List<MD_ThemesModel>? = null
}
