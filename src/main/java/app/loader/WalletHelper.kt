package app.loader

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout

/** The shimmer shown in place of the add-to-wallet button while its state loads. */
class WalletHelper {
    private var shimmer: ShimmerFrameLayout? = null

    fun initShimmer(shimmerFrameLayout: ShimmerFrameLayout) {
        shimmer = shimmerFrameLayout
    }

    fun showLoader() {
        shimmer?.apply { visibility = View.VISIBLE; startShimmer() }
    }

    fun hideLoader() {
        shimmer?.apply { stopShimmer(); visibility = View.GONE }
    }
}
