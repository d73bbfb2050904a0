package app.analytics

import addressform.FormAddressListener

/** Hears from an embedded address form: the checked address, or that a field needs fixing. */
interface ResultListener : FormAddressListener {
    fun onAddressError()
}
