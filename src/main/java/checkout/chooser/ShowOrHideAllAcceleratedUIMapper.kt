package checkout.chooser

import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem

/** The row that opens the whole card list (with how many payment methods there are) or folds it back. */
class ShowOrHideAllAcceleratedUIMapper {
    fun mapExpanded(): ChooserItem =
        ChooserItem.ChooserItemShowOrHideAllAccelerated("Hide payment methods", R.drawable.arrow_up_circle_black)

    fun mapCollapsed(paymentMethodsCount: Int): ChooserItem =
        ChooserItem.ChooserItemShowOrHideAllAccelerated("Show all ($paymentMethodsCount)", R.drawable.arrow_down_circle_black)
}
