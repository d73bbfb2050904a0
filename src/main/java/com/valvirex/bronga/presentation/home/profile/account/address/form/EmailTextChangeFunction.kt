/*
 * Adapts the form's view model into a plain (CharSequence) -> Unit function, and each invoke
 * forwards the text to onEmailChanged.
 */
package com.valvirex.bronga.presentation.home.profile.account.address.form

class EmailTextChangeFunction(
    private val viewModel: FormAddressViewModel
) : Function1<CharSequence, Unit> {

    private fun emailChanged(email: CharSequence) =
        viewModel.onEmailChanged(email)

    override fun invoke(email: CharSequence) {
        emailChanged(email)
    }
}
