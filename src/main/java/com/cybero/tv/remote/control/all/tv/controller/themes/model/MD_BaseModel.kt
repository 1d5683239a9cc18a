package com.cybero.tv.remote.control.all.tv.controller.themes.model

import vc.a_2
import vc.c_2

/**
 * themes stays null when not populated, so callers must handle a missing list.
 */
class MD_BaseModel {
    @a_2
    @c_2("themes")
    val themes: List<MD_ThemesModel>? = null
}
