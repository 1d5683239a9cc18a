package com.cybero.tv.remote.control.all.tv.controller.themes.model

import vc.a_2
import vc.c_2

/**
 * All fields are nullable, but the adapter force-unwraps themeFolder for unselected items.
 */
class MD_ThemesModel constructor(
    @field:a_2 @field:c_2("theme_name") val themeName: String?,
    @field:a_2 @field:c_2("theme_folder") val themeFolder: String?,
    @field:a_2 @field:c_2("thumbnail") val thumbnail: String?
) {
}
