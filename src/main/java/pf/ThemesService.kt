/*
 * Retrofit interface with one GET for the theme list, resolved against the base URL given to
 * RetrofitFactory.create.
 */
package pf

import com.cybero.tv.remote.control.all.tv.controller.themes.model.MD_BaseModel
import retrofit2.Call
import retrofit2.http.GET

/** The themes server's list: {"themes":[{"theme_name", "theme_folder", "thumbnail"}]}. */
interface ThemesService {
    @GET("MD_Tv_Remote_Themes/themes.json")
    fun fetchThemes(): Call<MD_BaseModel?>?
}
