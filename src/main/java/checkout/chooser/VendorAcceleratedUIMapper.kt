package checkout.chooser

import app.bag.checkout.ChooserItemFactory
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem

/** The payment vendor already applied to the checkout as a chooser row: Afterpay (the item) or PayPal (the option). */
class VendorAcceleratedUIMapper : ChooserItemFactory {
    override fun createSelectableItem(isSelected: Boolean): ChooserItem =
        vendor(AFTERPAY, R.drawable.afterpay, isSelected, "Afterpay")

    override fun createSelectableOption(isSelected: Boolean): ChooserItem =
        vendor(PAY_PAL, R.drawable.paypal, isSelected, "PayPal")

    private fun vendor(id: String, image: Int, isSelected: Boolean, name: String) =
        ChooserItem.ChooserItemVendorAccelerated(id, image, isSelected, R.drawable.ic_paypal_button, if (isSelected) "$name, selected" else name)

    companion object {
        const val PAY_PAL = "PAY_PAL"
        const val AFTERPAY = "AFTERPAY"
    }
}
