/*
 * Builds presentation values for the bag's bottom banner: a BottomBannerData with a success icon
 * and vertical slide animations sized to the banner height, and a SpacingItemDecoration built from
 * dimension resources. The context is held only weakly, so dimension lookups go through that
 * reference.
 */
package app.bag.card

import android.content.Context
import android.view.animation.TranslateAnimation
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.bag.model.BottomBannerData
import resources.getDimension
import app.plp.list.SpacingItemDecoration
import banner.BannerUIMapperHelper
import java.lang.ref.WeakReference

class BottomBannerMapper(
    context: Context,
    private val bannerUIMapperHelper: BannerUIMapperHelper
) {

    private val contextRef: WeakReference<Context> = WeakReference(context)

    fun createBanner(
        textMessage: String,
        autoDismiss: Boolean
    ): BottomBannerData {
        val bannerHeight = bannerUIMapperHelper.getBannerHeight().toFloat()
        // Moves from one banner height below its resting place up to it; slideOut reverses these Y
        // offsets.
        val slideIn = TranslateAnimation(0f, 0f, bannerHeight, 0f)
        val slideOut = TranslateAnimation(0f, 0f, 0f, bannerHeight)

        return BottomBannerData(R.drawable.ic_alert_success, slideIn, slideOut, textMessage, autoDismiss)
    }

    internal fun createDimensions(): SpacingItemDecoration {
        // The first two spacing arguments both use margin_h2 and the third uses margin_h3, each
        // truncated to Int.
        val defaultSpacing = contextRef.getDimension(R.dimen.margin_h2).toInt()
        val defaultSpacingBottom = contextRef.getDimension(R.dimen.margin_h3).toInt()
        return SpacingItemDecoration(defaultSpacing, defaultSpacing, defaultSpacingBottom)
    }
}
