package addressform

import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress

/** A screen hosting the address form, told when the form has produced a checked address. */
interface FormAddressListener {
    fun onAddressSubmitted(formAddress: FormAddress)
}
