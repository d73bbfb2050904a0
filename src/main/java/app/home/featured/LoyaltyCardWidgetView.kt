package app.home.featured

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.show
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.model.LoyaltyCardInfoUiModel

/**
 * The rewards widget of the home feed: the member's name, tier and points with the progress toward
 * the next reward; a tap opens the rewards. Without card info the widget is hidden.
 */
class LoyaltyCardWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private val name = TextView(context)
    private val tier = TextView(context)
    private val points = TextView(context)
    private val progress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)

    init {
        orientation = VERTICAL
        listOf(name, tier, points, progress).forEach(::addView)
    }

    fun bind(loyaltyCardInfo: LoyaltyCardInfoUiModel?, onRewardsWidgetClicked: () -> Unit) {
        if (loyaltyCardInfo == null) {
            hide()
            return
        }
        show()
        name.text = loyaltyCardInfo.customerName.orEmpty()
        tier.text = loyaltyCardInfo.tierTitle
        tier.setTextColor(loyaltyCardInfo.tierColor)
        tier.setCompoundDrawablesWithIntrinsicBounds(loyaltyCardInfo.tierIconDrawable, null, null, null)
        points.text = loyaltyCardInfo.loyaltyPointsLabel
        progress.progress = loyaltyCardInfo.activePointPercentage
        contentDescription = loyaltyCardInfo.accessibilityDescription
        onDebouncedClick { onRewardsWidgetClicked() }
    }
}
