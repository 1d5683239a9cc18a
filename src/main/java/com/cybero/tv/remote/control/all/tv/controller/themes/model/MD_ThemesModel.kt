/*
 * Holds one theme's JSON fields; the adapter uses themeName as the label, themeFolder for the
 * download check and thumbnail for the image URL.
 */
package com.cybero.tv.remote.control.all.tv.controller.themes.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MD_ThemesModel constructor(
    @field:Expose @field:SerializedName("theme_name") val themeName: String?,
    @field:Expose @field:SerializedName("theme_folder") val themeFolder: String?,
    @field:Expose @field:SerializedName("thumbnail") val thumbnail: String?
) {
}
