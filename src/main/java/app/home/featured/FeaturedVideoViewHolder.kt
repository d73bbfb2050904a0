/*
 * Shows a featured item in a WebView, with a Glide-loaded image as the fallback. bindVideoItem
 * attaches and shows a loading indicator, loads the image, sets up the WebView again and loads the
 * URL. When the page finishes, the client hides the indicator; if the main frame fails, it hides
 * the WebView and shows the image. show, hide and release pass straight to the ProgressDelegate.
 */
package app.home.featured

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.RecyclerView
import loading.LoadingListener
import loading.ProgressDelegate
import com.bumptech.glide.Glide
import com.fullstory.FS
import com.valvirex.bronga.databinding.ItemFeaturedWebViewBinding
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem

class FeaturedVideoViewHolder(private val binding: ItemFeaturedWebViewBinding) :
    RecyclerView.ViewHolder(binding.root), LoadingListener {

    /**
     * Drives the loading indicator attached in bindVideoItem; the LoadingListener methods below
     * pass straight to it.
     */
    private val videoPlayer = ProgressDelegate()

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() = with(binding.webView) {
        settings.apply {
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            javaScriptEnabled = true
            loadWithOverviewMode = true
            // Lets media start playing without a tap.
            mediaPlaybackRequiresUserGesture = false
            allowFileAccess = false
            allowContentAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }
        webChromeClient = object : WebChromeClient() {
            // Gives the video a transparent 10x10 bitmap as its poster in place of the default
            // one.
            override fun getDefaultVideoPoster(): Bitmap {
                return Bitmap.createBitmap(
                    10,
                    10,
                    Bitmap.Config.ARGB_8888
                )
            }
        }

        FS.setWebViewClient(this, object : WebViewClient() {
            // Every link opens inside this same WebView, tracked by FS first; returning true tells
            // the WebView that the load was already handled.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                FS.trackWebView(view)
                view.loadUrl(url)
                return true
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Errors on sub-resources are ignored; only a main-frame failure switches to the
                // fallback image.
                if (request?.isForMainFrame != true) return
                this@with.visibility = View.GONE
                binding.image.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Asks the row to lay out again so the RecyclerView can remeasure it for the
                // loaded content, then hides the loader.
                binding.root.requestLayout()
                hide()
            }
        })
    }

    override fun show() {
        videoPlayer.show()
    }

    override fun hide() {
        videoPlayer.hide()
    }

    override fun release() {
        videoPlayer.release()
    }

    fun attachToLayout(viewGroup: ViewGroup) {
        videoPlayer.attach(viewGroup)
    }

    fun bindVideoItem(remoteVideoItem: FeaturedItem.RemoteVideoItem) {
        val videoUrl = remoteVideoItem.videoUrl
        val image = remoteVideoItem.image

        binding.loader.root.apply {
            // The loader is attached to this container before show() so the delegate has a parent
            // to show it in.
            attachToLayout(this)
            show()
        }
        Glide.with(binding.contentLayout.context).load(image).into(binding.image)

        configureWebView()
        binding.webView.visibility = View.VISIBLE
        FS.trackWebView(binding.webView)
        // A null URL is loaded as an empty string.
        binding.webView.loadUrl(videoUrl.orEmpty())
    }
}
