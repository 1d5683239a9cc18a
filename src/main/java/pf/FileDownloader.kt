/*
 * Fetches a URL, after RetrofitFactory.url may send it to the configured themes host, with one
 * shared OkHttp client. It streams the body into a file under the app's files directory,
 * overwriting a file of the same name.
 */
package pf

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/** Saves one file of a theme to <filesDir>/<folder>/<fileName>; blocks, throws on failure. */
object FileDownloader {
    private val client = OkHttpClient()

    fun download(url: String, context: Context, fileName: String, folder: String) {
        val dir = File(context.filesDir, folder)
        dir.mkdirs()
        client.newCall(Request.Builder().url(RetrofitFactory.url(url)).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}: $url")
            File(dir, fileName).outputStream().use { response.body!!.byteStream().copyTo(it) }
        }
    }
}
