/*
 * Lets the user browse remote-control themes, preview them in a swipeable pager tied to a
 * horizontal thumbnail list, download a theme's button images and apply it. The theme list comes
 * either from the network through ThemesViewModel.fetchJson or from JSON cached in AppPrefs.
 * onThemesLoaded then builds themesArrayList, whose indexes are shared by the pager pages and the
 * thumbnail list. The stored "theme_pref_folder" preference marks the applied theme, and
 * updateApplyButton turns it into the apply button's look. Downloads start with fetchImages and
 * are watched by a status poll that checks the files on disk and by a 20 s timeout; applying
 * stores the folder, shows a 2.5 s progress dialog and ends with a dialog that closes the
 * activity.
 */
package com.cybero.tv.remote.control.all.tv.controller.themes

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.cybero.tv.remote.control.all.tv.controller.R
import com.cybero.tv.remote.control.all.tv.controller.Utils.AnalyticsUtils
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs
import com.cybero.tv.remote.control.all.tv.controller.themes.model.MD_BaseModel
import com.cybero.tv.remote.control.all.tv.controller.themes.model.MD_ThemesAdapterModel
import com.cybero.tv.remote.control.all.tv.controller.themes.model.MD_ThemesModel
import androidx.appcompat.app.AppCompatActivity
import ads.AdListener
import ads.AdManager
import com.cybero.tv.remote.control.all.tv.controller.databinding.ActivityThemesBinding
import com.google.gson.Gson
import app.themes.ThemePreviewFragment
import app.themes.ThemesViewModel
import storage.ThemeFileChecker
import transformers.ZoomPageTransformer
import com.cybero.tv.remote.control.all.tv.controller.themes.ThemesAdapter

class MD_SelectThemesActivity : AppCompatActivity() {

    private lateinit var binding: ActivityThemesBinding

    private lateinit var adapter: ThemesAdapter
    private lateinit var viewPagerAdapter: ThemesPagerAdapter

    /**
     * Created lazily on first access. onCreate observes its model and status LiveData, and the
     * apply flow calls fetchJson and fetchImages on it.
     */
    val viewModel: ThemesViewModel by lazy { ViewModelProvider(this)[ThemesViewModel::class.java] }
    /**
     * Entry 0 is the theme named in the intent, followed by every theme of the loaded model, so
     * each index matches a pager page. It is lateinit, so reading it before onThemesLoaded runs
     * throws.
     */
    private lateinit var themesArrayList: ArrayList<MD_ThemesAdapterModel>
    /**
     * The theme the apply button acts on. It starts as a model built from the intent's themeName,
     * then page selection replaces it, and so does onThemesLoaded when a listed folder matches the
     * stored one; most uses dereference it with !!.
     */
    private var currentTheme: MD_ThemesModel? = null
    private lateinit var progressDialog: Dialog
    private lateinit var downloadDialog: Dialog
    private lateinit var fetchingDialog: ProgressDialog
    private lateinit var resetThemeDialog: Dialog
    private lateinit var fadeInAnimation: Animation
    var remoteConfigHelper: TvRemotePrefs? = null
    private lateinit var noConnectionDialog: Dialog
    /**
     * Cleared by the status poll once the files appear. startDownloadTimeout acts only while this
     * is still true, so a finished download suppresses the no-connection dialog.
     */
    private var downloading:Boolean=true

    /**
     * Image names requested for every theme download; both fetchImages calls pass this same list.
     */
    val buttonNames: ArrayList<String> = ArrayList()
    private var themeName: String? = ""
    /**
     * Read from the intent with 0 as fallback. It picks the pager's starting page and, for
     * non-default themes, indexes the theme list at themePosition - 1.
     */
    private var themePosition: Int? = 0

    @SuppressLint("SetTextI18n", "MissingInflatedId", "InflateParams", "NotifyDataSetChanged")
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.BLACK
        binding = ActivityThemesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initialize helper
        remoteConfigHelper = TvRemotePrefs(this)

        supportActionBar!!.hide()
        themeName = intent.getStringExtra("themeName")
        themePosition = intent.getIntExtra("themePosition", 0)
        // Placeholder until the list loads. All three constructor arguments get the same intent
        // value.
        currentTheme = MD_ThemesModel(themeName, themeName, themeName)
        // The event name embeds the theme name; for example, a themeName of "dark" logs
        // "dark_theme_opened".
        AnalyticsUtils.logEvent(this, "${themeName}_theme_opened")
        // The same Animation object is reused on every apply click. onApplyClicked swaps its
        // listener each time.
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_down)
        binding.title.text = "${getString(R.string.remotes)}" + " " + "${getString(R.string.themes_txt)}"

        // Every dialog is built here, before any callback can fire, because later code uses the
        // lateinit dialog fields directly.
        createProgressDialog()
        createDownloadDialog()
        createFetchingDialog()
        createResetDialog()
        createNoConnectionDialog()

        // Stays up until onThemesLoaded or the status poll dismisses it; it is not cancellable.
        fetchingDialog.show()

        binding.backButton.setOnClickListener {
            onBackClicked()
        }
        binding.resetButton.setOnClickListener {
            showResetDialog()
        }
        // Each name is an image fetched for a theme. The list only grows here, once per onCreate.
        buttonNames.add("btn_av")
        buttonNames.add("power")
        buttonNames.add("mute")
        buttonNames.add("ch_updown_background")
        buttonNames.add("dpad_background")
        buttonNames.add("button_up")
        buttonNames.add("button_right")
        buttonNames.add("button_down")
        buttonNames.add("button_left")
        buttonNames.add("button_ok")
        buttonNames.add("btn_one")
        buttonNames.add("btn_two")
        buttonNames.add("btn_three")
        buttonNames.add("btn_four")
        buttonNames.add("btn_five")
        buttonNames.add("btn_six")
        buttonNames.add("btn_seven")
        buttonNames.add("btn_eight")
        buttonNames.add("btn_nine")
        buttonNames.add("btn_zero")
        buttonNames.add("vol_updown_back")
        buttonNames.add("index")
        buttonNames.add("menu")
        buttonNames.add("chanel_list")
        buttonNames.add("r_buttton")
        buttonNames.add("g_buttton")
        buttonNames.add("numpad_buttton")
        buttonNames.add("y_buttton")
        buttonNames.add("b_buttton")
        buttonNames.add("theme_bg_iv")
        buttonNames.add("play_pause_btn")
        buttonNames.add("gp_back_btn")
        buttonNames.add("trackpad_btn")
        buttonNames.add("gp_home_btn")
        buttonNames.add("mic_stv")
        buttonNames.add("dpad_background_smart")
        buttonNames.add("pad_bg_stv")
        buttonNames.add("hdmi2")
        buttonNames.add("guide")
        buttonNames.add("avtv_lg")
        buttonNames.add("exit")
        buttonNames.add("src")
        buttonNames.add("hdmi1")
        buttonNames.add("pause_lg")
        buttonNames.add("play_lg")
        buttonNames.add("backward_lg")
        buttonNames.add("forward_lg")
        buttonNames.add("internet_bg")
        buttonNames.add("program")
        buttonNames.add("component")
        buttonNames.add("threedee")
        buttonNames.add("smartshare")
        val updateThemes =
            AppPrefs.getInstance().getBoolean("update_themes", true, this@MD_SelectThemesActivity)
        // update_themes defaults to true, so the first run fetches from base_url. onThemesLoaded
        // clears the flag after caching, so later openings parse the cached theme_json instead.
        if (updateThemes) {
            val baseUrl = getString(R.string.base_url)
            viewModel.fetchJson(baseUrl)
        } else {
            // Cached path: the stored JSON is parsed synchronously, so themesArrayList exists
            // before the page callback is registered. If nothing is cached, a single space is
            // passed to Gson as the default.
            var gson: Gson = Gson()
            val json =
                AppPrefs.getInstance().getString("theme_json", " ", this@MD_SelectThemesActivity)
            val model = gson.fromJson(json, MD_BaseModel::class.java)
            onThemesLoaded(model)
        }
        // Network path: each value of the model LiveData rebuilds the list. onModelLoaded drops
        // null values.
        viewModel.model.observe(this, Observer {
            onModelLoaded(it)
        })
        binding.btnApply.setOnClickListener {
            onApplyClicked()
        }

        // Keeps the thumbnail selection, currentTheme and apply button in step with the visible
        // page. It depends on themesArrayList having one entry per page, with the same order.
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                val themesPreviewImage2 = View.Z
                // Keeps the selected thumbnail visible when the user swipes the pager.
                binding.themesList.scrollToPosition(position)
                for (i in themesArrayList) {
                    i.isSelected = false
                }
                themesArrayList[position].isSelected = true
                currentTheme = themesArrayList[position].model
                adapter.notifyDataSetChanged()
                // Default themes go through updateApplyButton, which also consults themeFirstTime.
                // Downloaded themes show "already applied" when their folder is the stored one and
                // "apply" otherwise; themes whose files are missing show "download".
                if (currentTheme!!.themeName?.startsWith("default") == true) {
                    updateApplyButton()
                    return
                } else {
                    if (ThemeFileChecker.isDownloaded(
                            currentTheme!!.themeFolder!!,
                            this@MD_SelectThemesActivity
                        )
                    ) {
                        // The "no folder" fallback means an unset preference falls through to the
                        // "apply" look.
                        if (
                            AppPrefs.getInstance()
                                .getString(
                                    "theme_pref_folder",
                                    "no folder",
                                    this@MD_SelectThemesActivity
                                ) == currentTheme!!.themeFolder
                        ) {
                            binding.btnApply.background = ContextCompat.getDrawable(
                                this@MD_SelectThemesActivity,
                                R.drawable.already_apply
                            )
                            binding.btnApply.text =
                                this@MD_SelectThemesActivity.getString(R.string.already_applied_text)
                            // This return and the one for default themes skip the super call
                            // below.
                            return

                        } else {
                            binding.btnApply.background = ContextCompat.getDrawable(
                                this@MD_SelectThemesActivity,
                                R.drawable.apply_theme
                            )
                            binding.btnApply.text =
                                this@MD_SelectThemesActivity.getString(R.string.apply_theme)

                        }

                    } else {
                        binding.btnApply.background = ContextCompat.getDrawable(
                            this@MD_SelectThemesActivity,
                            R.drawable.download_theme
                        )
                        binding.btnApply.text =
                            this@MD_SelectThemesActivity.getString(R.string.download_theme)
                    }
                }
                super.onPageSelected(position)
            }

        })
        // Each status emission starts its own poll timer.
        viewModel.status.observe(this, Observer {
            pollDownloadStatus(it)
        })
    }

    private fun dismissNoConnectionAndFinish() {
        noConnectionDialog.dismiss()
        finish()
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun onApplyClicked() {
        // All decisions run in onAnimationEnd, so the button's scale_down animation finishes
        // before anything is applied or downloaded. Setting the listener replaces the one from the
        // previous click.
        fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
            @RequiresApi(Build.VERSION_CODES.Q)
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // wasApplied is true only when no folder is stored and themeFirstTime was already
                // cleared. Either way the stored folder is removed and themeFirstTime is set to
                // false, so the button then shows "already applied". Only the first application
                // gets the dialog; later ones get a toast.
                if (currentTheme!!.themeName?.startsWith("default") == true) {
                    val wasApplied = AppPrefs.getInstance()
                        .getString("theme_pref_folder", "default", this@MD_SelectThemesActivity) == "default" &&
                        !AppPrefs.getInstance().getBoolean("themeFirstTime", true, this@MD_SelectThemesActivity)
                    AppPrefs.getInstance()
                        .remove("theme_pref_folder", this@MD_SelectThemesActivity)
                    AppPrefs.getInstance().putBoolean("themeFirstTime", false, this@MD_SelectThemesActivity)
                    updateApplyButton()
                    if (wasApplied) {
                        Toast.makeText(
                            this@MD_SelectThemesActivity,
                            this@MD_SelectThemesActivity.getString(R.string.already_applied),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        showAppliedDialog()
                    }
                    return
                } else {
                    // The "val" fallback means no theme folder is stored. If the current theme's
                    // files are missing they are downloaded; otherwise the theme is applied,
                    // possibly after an interstitial.
                    if (AppPrefs.getInstance()
                            .getString("theme_pref_folder", "val", this@MD_SelectThemesActivity) == "val"
                    ) {
                        if (!ThemeFileChecker.isDownloaded(
                                currentTheme!!.themeFolder.toString(), this@MD_SelectThemesActivity
                            )
                        ) {
                            // Completion is detected by pollDownloadStatus through the status
                            // LiveData. startDownloadTimeout covers the case where nothing arrives
                            // within 20 s.
                            viewModel.fetchImages(
                                currentTheme!!.themeFolder,
                                buttonNames,
                                this@MD_SelectThemesActivity
                            )
                            downloading=true
                            startDownloadTimeout()
                            downloadDialog.show()
                        } else {
                            // Check remote config before showing ad
                            val shouldShowAd = remoteConfigHelper!!.getBoolean("remoteConfig_ThemesInterstitial", false)
                            if (shouldShowAd) {
                                AdManager.getInstance().showInterstitial(this@MD_SelectThemesActivity, object : AdListener {
                                    override fun onAdLoaded() {}
                                    override fun onAdFailed() { applyTheme() }
                                    override fun onAdClosed() { applyTheme() }
                                })
                            } else {
                                
                                applyTheme()
                            }
                        }
                        return
                    } else {
                        // A folder is stored. If it equals the current theme's folder, the user
                        // gets an "already applied" toast; if the theme is downloaded, it is
                        // applied; otherwise it is downloaded only when a network is connected,
                        // and a toast is shown if not.
                        if (AppPrefs.getInstance().getString(
                                "theme_pref_folder", "val", this@MD_SelectThemesActivity
                            ) == currentTheme!!.themeFolder
                        ) {
                            try {
                                updateApplyButton()
                            } catch (_: Exception) {
                            }
                            Toast.makeText(
                                this@MD_SelectThemesActivity,
                                this@MD_SelectThemesActivity.getString(R.string.already_applied),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        } else if (ThemeFileChecker.isDownloaded(
                                currentTheme!!.themeFolder.toString(),
                                this@MD_SelectThemesActivity
                            )
                        ) {
                            // Check remote config before showing ad
                            val shouldShowAd = remoteConfigHelper!!.getBoolean("remoteConfig_ThemesInterstitial", false)
                            if (shouldShowAd) {
                                AdManager.getInstance().showInterstitial(this@MD_SelectThemesActivity, object : AdListener {
                                    override fun onAdLoaded() {}
                                    override fun onAdFailed() { applyTheme() }
                                    override fun onAdClosed() { applyTheme() }
                                })
                            } else {
                                applyTheme()
                            }
                            return
                        } else if (hasNetworkConnection()) {
                            viewModel.fetchImages(
                                currentTheme!!.themeFolder,
                                buttonNames,
                                this@MD_SelectThemesActivity
                            )
                            downloading=true
                            startDownloadTimeout()
                            
                            downloadDialog.show()
                        } else {
                            Toast.makeText(
                                this@MD_SelectThemesActivity,
                                "" + this@MD_SelectThemesActivity.getString(R.string.InternetConnectionRequired),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        return
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding.btnApply.startAnimation(fadeInAnimation)
    }


    /**
     * Each status value from the view model starts its own 15 s timer that checks every 100 ms
     * whether the current theme's files are on disk, looked up by themeFolder. A successful tick
     * calls cancel(), which also stops onFinish from running.
     */
    private fun pollDownloadStatus(c: String) {
        // The timer lives independently of the activity's lifecycle. It keeps ticking until
        // cancel() or the 15 s limit.
        object :
            CountDownTimer(15000, 100) { // 15 sec timeout, check every 0.1 sec
            override fun onTick(l: Long) {
                // Files found: both dialogs close and downloading is cleared, so the 20 s timeout
                // does nothing. The button is then refreshed, normally to "apply".
                if (ThemeFileChecker.isDownloaded(currentTheme!!.themeFolder.toString(), this@MD_SelectThemesActivity)) {
                    downloading = false
                    downloadDialog.dismiss()
                    fetchingDialog.dismiss()
                    Toast.makeText(
                        this@MD_SelectThemesActivity,
                        getString(R.string.theme_downloaded_toast),
                        Toast.LENGTH_SHORT
                    ).show()
                    cancel()
                    try {
                        updateApplyButton()
                    } catch (_: Exception) {
                    }
                }
            }

            /**
             * Reached only if the files never appeared within 15 s. The status text picks the
             * outcome: "clear" ends silently, the exact connection-error message opens the
             * no-connection dialog (whose button finishes the activity), and any other text is
             * shown as a toast.
             */
            override fun onFinish() {
                try {
                    downloading = false
                    try {
                        updateApplyButton()
                    } catch (_: Exception) {
                    }
                    downloadDialog.dismiss()
                    fetchingDialog.dismiss()
                    if (c == "clear") {
                        return
                    } else if (c == "Oops! Something Went Wrong, Are you connected to the internet?") {
                        noConnectionDialog.show()
                    } else {
                        Toast.makeText(
                            this@MD_SelectThemesActivity,
                            c,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.start()
    }

    @SuppressLint("SetTextI18n", "InflateParams")
    private fun createProgressDialog() {
        // Shown by applyTheme during its 2.5 s wait. Because it cannot be cancelled, only that
        // timer closes it.
        progressDialog = Dialog(this)
        val inflater =
            this@MD_SelectThemesActivity.layoutInflater
        val view =
            inflater.inflate(
                R.layout.applying_theme,
                null
            )
        try {
            // A ColorDrawable with color 0 is fully transparent, so only the inflated layout's own
            // shape is visible.
            progressDialog.window?.setBackgroundDrawable(
                ColorDrawable(
                    0
                )
            )
        } catch (_: Exception) {
        }
        progressDialog.setContentView(view)
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
    }

    @SuppressLint("SetTextI18n", "InflateParams")
    private fun createDownloadDialog() {
        // Shown while fetchImages runs. It is dismissed by the status poll on success or by
        // startDownloadTimeout.
        downloadDialog = Dialog(this)
        val inflater =
            this@MD_SelectThemesActivity.layoutInflater
        val view =
            inflater.inflate(
                R.layout.downloading_dialog,
                null
            )
        try {
            downloadDialog.window?.setBackgroundDrawable(
                ColorDrawable(
                    0
                )
            )
        } catch (_: Exception) {
        }
        downloadDialog.setContentView(view)
        downloadDialog.setCancelable(false)
        downloadDialog.setCanceledOnTouchOutside(false)

    }

    @SuppressLint("SetTextI18n")
    private fun createFetchingDialog() {
        // Shown during list loading in onCreate. Both onThemesLoaded and the status poll dismiss
        // it.
        fetchingDialog = ProgressDialog(this@MD_SelectThemesActivity)
        fetchingDialog.setMessage(getString(R.string.loading_themes))
        fetchingDialog.setCancelable(false)
        fetchingDialog.setCanceledOnTouchOutside(false)
    }

    private fun createResetDialog() {
        resetThemeDialog = Dialog(this)
        val view = layoutInflater.inflate(
            R.layout.resetdialog,
            null
        )
        // "no" only closes the dialog; "yes" clears the stored folder through onResetConfirmed.
        view.findViewById<View>(R.id.no).setOnClickListener {
            onResetCancelled()
        }
        try {
            resetThemeDialog.window?.setBackgroundDrawable(
                ColorDrawable(
                    0
                )
            )
        } catch (_: Exception) {
        }
        view.findViewById<View>(R.id.yes).setOnClickListener {
            onResetConfirmed()
        }
        resetThemeDialog.setContentView(view)
        resetThemeDialog.setCancelable(false)
        resetThemeDialog.setCanceledOnTouchOutside(false)
    }

    private fun createNoConnectionDialog() {
        noConnectionDialog = Dialog(this)
        val view = layoutInflater.inflate(
            R.layout.noconnectiondialog,
            null
        )
        try {
            noConnectionDialog.window?.setBackgroundDrawable(
                ColorDrawable(
                    0
                )
            )
        } catch (_: Exception) {
        }
        // This button is the only listener wired up, and the dialog cannot be cancelled, so
        // leaving it closes the activity.
        view.findViewById<View>(R.id.yes).setOnClickListener {
            dismissNoConnectionAndFinish()
        }
        noConnectionDialog.setContentView(view)
        noConnectionDialog.setCancelable(false)
        noConnectionDialog.setCanceledOnTouchOutside(false)
    }

    private fun onResetConfirmed() {
        // With the key removed, later reads fall back to their defaults ("default", "val" or "/"),
        // so no downloaded theme counts as applied any more.
        AppPrefs.getInstance()
            .remove("theme_pref_folder", this@MD_SelectThemesActivity)
        resetThemeDialog.dismiss()
        try {
            updateApplyButton()
        } catch (_: Exception) {
        }
    }

    private fun onResetCancelled() {
        resetThemeDialog.dismiss()
    }

    private fun onBackClicked() {
        finish()
    }

    private fun showResetDialog() {
        resetThemeDialog.show()
    }

    private fun onModelLoaded(model: MD_BaseModel?) {
        // Null models from the LiveData are ignored, so the fetching dialog stays up until a real
        // model or the poll timeout arrives.
        model?.let { onThemesLoaded(it) }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onThemesLoaded(baseModel: MD_BaseModel) {
        // Caches the model as theme_json and clears update_themes. This also runs on the cached
        // path, where it rewrites the same JSON.
        val json = Gson().toJson(baseModel)
        AppPrefs.getInstance().putString("theme_json", json, this@MD_SelectThemesActivity)
        AppPrefs.getInstance().putBoolean("update_themes", false, this@MD_SelectThemesActivity)
        themesArrayList = ArrayList()
        val firstTheme = MD_ThemesModel(themeName, themeName, themeName)
        // The leading entry starts selected only when no folder is stored, which the "/" fallback
        // detects.
        val firstThemeItem = MD_ThemesAdapterModel(
            AppPrefs.getInstance().getString(
                "theme_pref_folder",
                "/",
                this@MD_SelectThemesActivity
            ) == "/",
            firstTheme
        )
        themesArrayList.add(firstThemeItem)

        // When a folder is stored, each theme whose folder starts with it becomes currentTheme, so
        // the last match in list order wins; for example, a stored "blue" would match both "blue"
        // and "blue_dark".
        for (theme in baseModel.themes!!) {
            if (AppPrefs.getInstance().getString(
                    "theme_pref_folder",
                    "/",
                    this@MD_SelectThemesActivity
                ) != "/"
            ) {
                if ((theme?.themeFolder
                        ?: "").startsWith(
                        AppPrefs.getInstance().getString(
                            "theme_pref_folder",
                            "/",
                            this@MD_SelectThemesActivity
                        )
                    )
                ) {
                    currentTheme = theme!!
                }
            }
            themesArrayList.add(MD_ThemesAdapterModel(false, theme!!))
        }
        // Both calls below read themesArrayList, so the list must be fully built first.
        fetchingDialog.dismiss()
        scrollToCurrentTheme()
        setupViewPager(baseModel.themes as ArrayList<MD_ThemesModel?>)

        // Tapping a thumbnail moves the pager. onPageSelected then updates currentTheme and the
        // button, so this listener only sets the selection flags.
        val itemClickListener = object : ThemesAdapter.ThemeClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(position: Int) {
                for (i in themesArrayList) {
                    i.isSelected = false
                }
                themesArrayList[position].isSelected = true
                binding.viewPager.setCurrentItem(position, true)
                adapter.notifyDataSetChanged()
            }
        }

        // This adapter is the one onPageSelected notifies after selection changes.
        adapter = ThemesAdapter(this@MD_SelectThemesActivity, themesArrayList, itemClickListener)
        binding.themesList.layoutManager = LinearLayoutManager(
            this@MD_SelectThemesActivity,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.themesList.adapter = adapter
    }

    private fun scrollToCurrentTheme() {
        // i becomes 1 only when entry 0 has a folder equal to currentTheme's folder. In that case
        // the pager jumps to themePosition, provided it lies inside the list; for example,
        // position 3 with 6 entries selects page 3.
        var i = 0
        val folderName = themesArrayList[0].model.themeFolder
        val isDefaultRemote = folderName == null
        var isDefaultThemeApplied = false
        if (!isDefaultRemote) {
            isDefaultThemeApplied = folderName == currentTheme!!.themeFolder
        }
        if (isDefaultThemeApplied) {
            i = 1
        }
        // The default entry comes with position 100, past the list.
        if (i != 0 && themePosition!! < themesArrayList.size) {
            // indexOf returns the first entry equal to the one at themePosition.
            binding.viewPager.setCurrentItem(themesArrayList.indexOf(themesArrayList[themePosition!!]))
        }
    }

    /**
     * One page per entry of themesArrayList: the theme of the intent, then every listed theme.
     */
    private fun setupViewPager(themes: ArrayList<MD_ThemesModel?>) {
        viewPagerAdapter = ThemesPagerAdapter(supportFragmentManager, lifecycle)
        
        // Page 0 mirrors entry 0 of themesArrayList. Default themes get the "default" preview;
        // otherwise the page shows themes[themePosition - 1], since themePosition counts the
        // leading entry (themePosition 2 uses themes[1]).
        if (themeName!!.startsWith("default")) {
            
            val fragment = ThemePreviewFragment.newInstance("", "default")
            viewPagerAdapter.addFragment(fragment, "1")
        } else {
            
            val fragment = ThemePreviewFragment.newInstance(themes[themePosition!! - 1]!!.thumbnail, "")
            viewPagerAdapter.addFragment(fragment, "1")
        }
        for (theme in themes) {
            // Titles are 1-based page numbers computed from itemCount before the add; the second
            // page added is titled "2".
            viewPagerAdapter.addFragment(ThemePreviewFragment.newInstance(theme!!.thumbnail, ""), "${viewPagerAdapter.itemCount + 1}")
        }
        binding.viewPager.adapter = viewPagerAdapter
        // Keeps up to three pages alive on each side of the current page. With clipping off,
        // neighbouring pages can draw outside the pager's padding.
        binding.viewPager.offscreenPageLimit = 3
        
        binding.viewPager.clipChildren = false
        binding.viewPager.clipToPadding = false
        
        val compositePageTransformer = androidx.viewpager2.widget.CompositePageTransformer().apply {
            addTransformer(androidx.viewpager2.widget.MarginPageTransformer(40))
            addTransformer { page, position ->
                val r = 1 - kotlin.math.abs(position)
                page.scaleY = 0.85f + r * 0.15f
            }
        }
        
        // ZoomPageTransformer is the transformer installed on the pager.
        binding.viewPager.setPageTransformer(ZoomPageTransformer())
    }

    private fun dismissDialogAndFinish(themeDialog: Dialog) {
        // Finishing here returns to the previous screen, which reads the stored folder on its own.
        themeDialog.dismiss()
        finish()
    }

    fun applyTheme() {
        // The folder is stored before the progress dialog appears, so the choice persists even if
        // the activity closes during the wait.
        AppPrefs.getInstance().putString(
            "theme_pref_folder",
            currentTheme!!.themeFolder,
            this@MD_SelectThemesActivity
        )
        progressDialog.show()
        // Interval equals duration, so onTick does no work and only onFinish acts, after 2.5 s.
        object : CountDownTimer(2500, 2500) {
            override fun onTick(timeLeft: Long) {}
            @RequiresApi(Build.VERSION_CODES.Q)
            override fun onFinish() {
                progressDialog.dismiss()
                binding.btnApply.background = ContextCompat.getDrawable(
                    this@MD_SelectThemesActivity,
                    R.drawable.already_apply
                )
                binding.btnApply.text =
                    this@MD_SelectThemesActivity.getString(R.string.already_applied_text)

                showAppliedDialog()
            }
        }.start()
    }

    @SuppressLint("InflateParams")
    fun showAppliedDialog() {
        val themeDialog = Dialog(this@MD_SelectThemesActivity)
        try {
            themeDialog.window!!.setBackgroundDrawable(
                ColorDrawable(
                    0
                )
            )
        } catch (_: Exception) {
        }
        // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView.
        themeDialog.requestWindowFeature(1)
        themeDialog.setCancelable(false)
        themeDialog.setContentView(
            R.layout.theme_applieddialog
        )
        // OK closes this dialog and finishes the activity.
        themeDialog.findViewById<TextView>(R.id.btnOk).setOnClickListener { dismissDialogAndFinish(
            themeDialog
        ) }
        themeDialog.show()
    }

    /**
     * Sets the apply button's look from the current theme, the download state and the stored folder.
     * The default theme is handled separately from downloaded and not-downloaded themes.
     */
    fun updateApplyButton() {
        if (currentTheme!!.themeName?.startsWith("default") == true) {
            // The "default" fallback means that, for a default theme, an unset folder counts as
            // the default being active.
            if (AppPrefs.getInstance()
                    .getString("theme_pref_folder", "default", this@MD_SelectThemesActivity)
                == "default"
            ) {
                // themeFirstTime stays true until the default is applied from the button; until
                // then this shows "apply", afterwards "already applied".
                if (AppPrefs.getInstance().getBoolean("themeFirstTime", true, this@MD_SelectThemesActivity)) {
                    binding.btnApply.background = ContextCompat.getDrawable(
                        this@MD_SelectThemesActivity,
                        R.drawable.apply_theme
                    )
                    binding.btnApply.text = getString(R.string.apply_theme)
                    return
                } else {
                    binding.btnApply.background = ContextCompat.getDrawable(
                        this@MD_SelectThemesActivity,
                        R.drawable.already_apply
                    )
                    binding.btnApply.text =
                        this@MD_SelectThemesActivity.getString(R.string.already_applied_text)
                    return
                }
            }
            binding.btnApply.background = ContextCompat.getDrawable(
                this@MD_SelectThemesActivity,
                R.drawable.apply_theme
            )
            binding.btnApply.text = getString(R.string.apply_theme)
            return
        }
        if (ThemeFileChecker.isDownloaded(
                currentTheme!!.themeFolder.toString(),
                this@MD_SelectThemesActivity
            )
        ) {
            // The "default" fallback keeps an unset preference from equalling the current theme's
            // folder.
            if (AppPrefs.getInstance().getString(
                    "theme_pref_folder",
                    "default",
                    this@MD_SelectThemesActivity
                ) == currentTheme!!.themeFolder
            ) {
                binding.btnApply.background = ContextCompat.getDrawable(
                    this@MD_SelectThemesActivity,
                    R.drawable.already_apply
                )
                binding.btnApply.text =
                    this@MD_SelectThemesActivity.getString(R.string.already_applied_text)
                return
            }
            binding.btnApply.background = ContextCompat.getDrawable(
                this@MD_SelectThemesActivity,
                R.drawable.apply_theme
            )
            binding.btnApply.text = this@MD_SelectThemesActivity.getString(R.string.apply_theme)
            return
        }
        // Reached only when the theme is not a default one and its files are not on disk.
        binding.btnApply.background = ContextCompat.getDrawable(
            this@MD_SelectThemesActivity,
            R.drawable.download_theme
        )
        binding.btnApply.text = this@MD_SelectThemesActivity.getString(R.string.download_theme)
    }

    private fun hasNetworkConnection(): Boolean {
        val connectivity = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // True only when an active network exists and reports itself connected.
        return connectivity.activeNetworkInfo != null && connectivity.activeNetworkInfo!!.isConnected
    }

    /**
     * Holds ready-made fragment instances and returns them by position. Pages must be added before
     * the adapter is attached, because itemCount is just the list size.
     */
    class ThemesPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        private val fragments = ArrayList<Fragment>()
        private val fragmentTitles = ArrayList<String>()

        override fun getItemCount(): Int = fragments.size

        /**
         * Returns the stored instance rather than building a new one.
         */
        override fun createFragment(position: Int): Fragment = fragments[position]
        fun addFragment(fragment: Fragment, str: kotlin.String) {
            fragments.add(fragment)
            fragmentTitles.add(str)
        }
    }

    private fun startDownloadTimeout() {
        // One 20 s timer is started per download. If the status poll has not cleared downloading
        // by then, the download dialog is replaced by the no-connection dialog. For example, if
        // the files land after 3 s, the poll clears the flag and this timer later does nothing.
        object : CountDownTimer(20000, 20000) {
            override fun onTick(l: Long) {}
            override fun onFinish() {
                if (downloading) {
                    downloadDialog.dismiss()
                    noConnectionDialog.show()
                    downloading = false
                }
            }
        }.start()
    }
}
