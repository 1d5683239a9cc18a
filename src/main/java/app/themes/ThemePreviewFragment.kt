/*
 * Shows one theme preview image in a fragment. newInstance packs a url and a mode string into the
 * arguments bundle, and onCreate reads them back. onCreateView then inflates the layout and picks
 * the image source from mode: a bundled drawable for "default", otherwise a remote image loaded by
 * Glide. The Glide listener hides the loading animation once that image arrives.
 */
package app.themes

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.cybero.tv.remote.control.all.tv.controller.R
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource

class ThemePreviewFragment : Fragment() {

    companion object {
        /**
         * The second argument is stored under the key "unused" and read back into mode. Only the
         * exact value "default" selects the bundled preview; any other value takes the remote
         * path.
         */
        fun newInstance(url: String?, default: String): ThemePreviewFragment {
            val fragment = ThemePreviewFragment()
            val args = Bundle().apply {
                putString("url", url)
                putString("unused", default)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private var url: String? = null
    private var mode: String? = null
    /**
     * Assigned in onCreateView. The Glide listener reads rootView and previewImage later, so both
     * must be set before the load starts.
     */
    private lateinit var rootView: View
    private lateinit var previewImage: ImageView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // Without arguments, url and mode stay null, which sends onCreateView down the remote
        // branch.
        if (bundle != null) {
            url = bundle.getString("url")
            mode = bundle.getString("unused")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_theme_preview, container, false)
        val circularProgressDrawable = CircularProgressDrawable(requireContext())
        circularProgressDrawable.strokeWidth = 5f
        circularProgressDrawable.centerRadius = 30f
        circularProgressDrawable.start()
        previewImage = rootView.findViewById(R.id.previewImage)
        if (mode == "default") {
            Glide.with(requireActivity())
                .load(R.drawable.default_preview)
                .into(previewImage)
            // The bundled image needs no waiting, so the loading animation is hidden at once.
            rootView.findViewById<View>(R.id.animationView).visibility = View.GONE
            return rootView
        } else {
            // For example, url "dark/preview.png" loads
            // "<base_url>MD_Tv_Remote_Themes/dark/preview.png".
            Glide.with(requireActivity())
                .load(pf.RetrofitFactory.url(getString(R.string.base_url) + "MD_Tv_Remote_Themes/" + url))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide handle the failure as usual. The animation
                        // view stays visible because only onResourceReady hides it.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable, model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Hides the loading animation and shows the image on the UI thread.
                        activity?.runOnUiThread {
                            rootView.findViewById<View>(R.id.animationView).visibility = View.GONE
                            previewImage.setImageDrawable(resource)
                        }
                        // Returning true tells Glide the listener consumed the resource, so Glide
                        // does not set it on the target itself; that is why the block above sets
                        // the drawable by hand. If the fragment is detached, activity is null and
                        // neither step runs.
                        return true
                    }
                })
                .into(previewImage)
            return rootView
        }
    }
}
