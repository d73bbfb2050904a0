package app.sizechart

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.valvirex.bronga.databinding.FragmentSizeGuideBinding
import environment.EnvironmentManager

/**
 * The size guide (destination size_guide_fragment, reached from the product page's fit and size
 * tab): the size chart [SizeGuideFragmentArgs.sizeGuideId] of the brand, shown as a web page.
 */
class SizeGuideFragment : Fragment() {
    private var binding: FragmentSizeGuideBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSizeGuideBinding.inflateAndAttach(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = SizeGuideFragmentArgs.fromBundle(requireArguments())
        val binding = checkNotNull(binding)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) { binding.progressBar.visibility = View.VISIBLE }
            override fun onPageFinished(view: WebView?, url: String?) { binding.progressBar.visibility = View.GONE }
        }
        binding.webView.loadUrl(sizeChartUrl(EnvironmentManager(requireContext()).baseUrl(), args))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /** The page of one size chart under the app's base URL, for the given brand. */
        fun sizeChartUrl(baseUrl: String, args: SizeGuideFragmentArgs): String =
            android.net.Uri.parse(baseUrl).buildUpon().appendEncodedPath("size-charts").appendPath(args.sizeGuideId)
                .apply { args.brand?.let { appendQueryParameter("brand", it) } }.build().toString()
    }
}
