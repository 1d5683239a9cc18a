/*
 * Binds a list of theme entries to cards that show a thumbnail, a name and one of three states:
 * applied, ready to apply, or needing a download. The state comes first from each entry's
 * isSelected flag, then from ThemeFileChecker for the entry's folder, and an unselected theme
 * named "default" is always shown as ready to apply. Thumbnails load through Glide, from a bundled
 * drawable for the default theme and from a remote URL otherwise. A thumbnail tap goes through
 * handleClick, which may show an interstitial ad before passing the current position to
 * ThemeClickListener.
 */
package com.cybero.tv.remote.control.all.tv.controller.themes

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import ads.AdListener
import ads.AdManager

import com.bumptech.glide.load.engine.GlideException

import com.bumptech.glide.Glide
import com.cybero.tv.remote.control.all.tv.controller.R
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs
import com.cybero.tv.remote.control.all.tv.controller.themes.model.MD_ThemesAdapterModel

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.request.RequestListener

import storage.ThemeFileChecker

import com.bumptech.glide.request.target.Target

import com.bumptech.glide.load.DataSource

/**
 * The list is stored as passed in, so a change to it or to an item's isSelected shows only when a
 * row is bound again.
 */
class ThemesAdapter(
    private val context: Context,
    private val items: ArrayList<MD_ThemesAdapterModel>,
    private val listener: ThemeClickListener,
) : RecyclerView.Adapter<ThemesAdapter.ThemeViewHolder>() {

    /**
     * Receives the adapter position of a tapped thumbnail, after any interstitial has closed or
     * failed.
     */
    interface ThemeClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Every branch below sets all three status layouts, so a recycled view carries no state from
     * the row it showed before.
     */
    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        if (items[position].isSelected){
            holder.applyLayout.visibility = View.GONE
            holder.downloadLayout.visibility = View.GONE
            holder.appliedLayout.visibility = View.VISIBLE
        }else{
            holder.appliedLayout.visibility = View.GONE
            // The folder must be non-null here, since !! throws otherwise; selected items skip
            // this check.
            if (ThemeFileChecker.isDownloaded(items[position].model.themeFolder!!, context)){
                holder.applyLayout.visibility = View.VISIBLE
                holder.downloadLayout.visibility = View.GONE
            }else{
                holder.applyLayout.visibility = View.GONE
                holder.downloadLayout.visibility = View.VISIBLE
            }
            // This overrides the download result, so an unselected "default" theme never shows the
            // download layout, whether or not its folder is found.
            if (items[position].model.themeName.equals("default")){
                holder.applyLayout.visibility = View.VISIBLE
                holder.downloadLayout.visibility = View.GONE
            }
        }
        holder.nameText.text = items[position].model.themeName
        val circularProgressDrawable = CircularProgressDrawable(context)
        circularProgressDrawable.setStrokeWidth(5f)
        circularProgressDrawable.setCenterRadius(30f)
        circularProgressDrawable.start()
        // The default theme's preview is bundled, so the loading view is hidden at once.
        if (items[position].model.themeName.equals("default")) {
            Glide.with(context).load(R.drawable.default_preview).into(holder.thumbnail)
            holder.loadingView.visibility = View.GONE
        } else {
            // The URL is base_url plus a fixed folder plus thumbnail, e.g. "x.png" gives
            // "<base_url>MD_Tv_Remote_Themes/x.png".
            Glide.with(context)
                .load(pf.RetrofitFactory.url(context.getString(R.string.base_url)+"MD_Tv_Remote_Themes/" + items[position].model.thumbnail))
                .listener(object : RequestListener<Drawable> {
                    // Returning true stops Glide from setting any error image, so the loading view
                    // stays visible after a failure.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return true
                    }

                    // Returning true means Glide does not set the image itself; the block below
                    // hides the loading view and sets the drawable, and it needs the context to be
                    // an Activity or the cast throws.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        (context as Activity).runOnUiThread {
                            holder.loadingView.visibility = View.GONE
                            holder.thumbnail.setImageDrawable(resource)
                        }
                        return true
                    }
                })
                .into(holder.thumbnail)
        }

    }

    /**
     * Each holder gets the adapter's listener and item list.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.md_themes_item, parent, false)
        return ThemeViewHolder(v, listener, items)
    }

    /**
     * Inner so that it can reach the adapter's context for the prefs object below.
     */
    inner class ThemeViewHolder(
        itemView: View,
        val clickListener: ThemeClickListener,
        private val items: ArrayList<MD_ThemesAdapterModel>
    ) :
        RecyclerView.ViewHolder(itemView) {

        val thumbnail: ImageView = itemView.findViewById(R.id.theme_thumb)
        val nameText: TextView = itemView.findViewById(R.id.theme_name)
        val loadingView: View = itemView.findViewById(R.id.loading_anim)
        val appliedLayout: View = itemView.findViewById(R.id.applied_layout)
        val downloadLayout: View = itemView.findViewById(R.id.download_layout)
        val applyLayout: View = itemView.findViewById(R.id.apply_layout)
        /**
         * One prefs object per holder, read in handleClick to decide whether to show the
         * interstitial.
         */
        val remoteConfig = TvRemotePrefs(context)
        init {
            // Only the thumbnail takes taps; the rest of the row has no click handler.
            thumbnail.setOnClickListener { v: View -> handleClick(this@ThemesAdapter, this, v) }
        }

    }

    // Function to handle click events of RecyclerView items
    private fun handleClick(adapter: ThemesAdapter, holder: ThemeViewHolder, v: View) {
        // A tap on the applied theme only shows a toast and does not reach the listener.
        if (adapter.items[holder.bindingAdapterPosition].isSelected){
            Toast.makeText(adapter.context, "Theme Already Applied", Toast.LENGTH_SHORT).show()
            return
        }
        // The interstitial is off unless the pref is set. The context must be an AppCompatActivity or the cast
        // throws.
        if (holder.remoteConfig.getBoolean("remoteConfig_themeItemsInterstitial", false)) {
            AdManager.getInstance().showInterstitial(
                adapter.context as AppCompatActivity,
                object : AdListener {
                    // Closing and failing both pass the click on, and the position is read when
                    // the callback runs, so it reflects the holder's binding at that moment.
                    override fun onAdClosed() {
                        holder.clickListener.onItemClick(holder.bindingAdapterPosition)
                    }

                    override fun onAdFailed() {
                        holder.clickListener.onItemClick(holder.bindingAdapterPosition)
                    }

                    override fun onAdShown() {}
                }
            )
        } else {
            holder.clickListener.onItemClick(holder.bindingAdapterPosition)
        }
    }

    /**
     * Counts every item, the applied one included.
     */
    override fun getItemCount(): Int {
        return items.size
    }

}
