/*
 * Runs theme network work off the main thread and reports through LiveData. fetchJson loads the
 * theme catalogue through a Retrofit call, publishes the body on model and writes a message to
 * status on failure. fetchImages downloads each named PNG for a theme and reports "clear" or
 * "error" on status. All coroutines share one IO scope that is cancelled when the ViewModel is
 * cleared.
 */
package app.themes

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cybero.tv.remote.control.all.tv.controller.R
import com.cybero.tv.remote.control.all.tv.controller.themes.model.MD_BaseModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pf.FileDownloader
import pf.RetrofitFactory
import pf.ThemesService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ThemesViewModel : ViewModel() {
    private val statusLiveData = MutableLiveData<String>()
    private val modelLiveData = MutableLiveData<MD_BaseModel?>()
    val status: MutableLiveData<String>
        get() = statusLiveData
    val model: MutableLiveData<MD_BaseModel?>
        get() = modelLiveData
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others in the scope. The scope
     * is built lazily on the first launch or in onCleared.
     */
    private val viewModelJob = SupervisorJob()
    private val scope by lazy { CoroutineScope(viewModelJob + Dispatchers.IO) }


    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }

    /**
     * Downloads files one after another. For example, theme "dark" with file "bg" fetches
     * <base_url>MD_Tv_Remote_Themes/dark/bg.png and saves it as "bg.png" under "dark". An
     * exception from any file stops the loop, so later files are skipped and only "error" is
     * posted.
     */
    private fun downloadImages(
        theme: String,
        filesList: ArrayList<String>,
        context: Context
    ) {
        try {
            for (file in filesList) {
                FileDownloader.download(
                    context.getString(R.string.base_url) + "MD_Tv_Remote_Themes/" + theme + "/" + file + ".png",
                    context,
                    "$file.png",
                    theme
                )
            }
            // postValue is used because this runs on an IO thread. "clear" is posted only after
            // every file in the list returned without throwing, which includes an empty list.
            statusLiveData.postValue("clear")
        } catch (e: Exception) {
            statusLiveData.postValue("error")
        }
    }

    fun fetchImages(theme: String?, filesList: ArrayList<String>, context: Context) {
        scope.launch {
            // A null theme downloads nothing and posts no status.
            if (theme != null) {
                downloadImages(theme, filesList, context)
            }
            withContext(Dispatchers.Main) {}
        }
    }

    fun fetchJson(base_url: String) {
        scope.launch {

            val themesService =
                RetrofitFactory.create(base_url)
                    ?.create(ThemesService::class.java)!!
            themesService.fetchThemes()
                ?.enqueue(object : Callback<MD_BaseModel?> {
                    // Retrofit on Android runs these callbacks on the main thread, so setting
                    // value directly is allowed here. A null body leaves model unchanged.
                    override fun onResponse(
                        call: Call<MD_BaseModel?>,
                        response: Response<MD_BaseModel?>
                    ) {
                        if (response.body() != null) {
                            modelLiveData.value = response.body()
                        }
                    }

                    override fun onFailure(call: Call<MD_BaseModel?>, t: Throwable) {
                        statusLiveData.value =
                            "Oops! Something Went Wrong, Are you connected to the internet?"
                    }
                })
        }
    }
}
