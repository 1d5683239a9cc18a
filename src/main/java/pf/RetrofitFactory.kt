/*
 * Builds the Retrofit client for the theme list and rewrites themes URLs to a host set by system
 * property, so the list and the files follow the same setting.
 */
package pf

import android.os.Handler
import android.os.Looper
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit for the themes server: Gson bodies, callbacks on the main thread. */
object RetrofitFactory {
    fun create(baseUrl: String): Retrofit? = Retrofit.Builder()
        .baseUrl(url(baseUrl))
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()

    /** The themes server's address: the setting tvremote.themes.host/port, when set, replaces url's. */
    @JvmStatic
    fun url(url: String): String {
        val host = System.getProperty("tvremote.themes.host") ?: return url
        val port = System.getProperty("tvremote.themes.port")?.toInt() ?: 80
        // Only scheme, host and port are replaced; path and query stay. Without a port setting, 80
        // is used, and a non-numeric port setting throws NumberFormatException.
        return url.toHttpUrl().newBuilder().scheme("http").host(host).port(port).build().toString()
    }
}
