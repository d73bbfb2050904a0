package com.valvirex.bronga.presentation.home.profile.account.paymentcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.ui.isNotExpired
import app.view.util.InputLengthLimiter
import com.valvirex.bronga.R
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import com.valvirex.bronga.databinding.FragmentFormPaymentCardBinding
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormPaymentCard
import formatting.ExpiryDateFormatWatcher

/**
 * The card form a hosting screen embeds: number, expiry (MM/YY) and, when asked for, the CVV.
 * submitForm checks the fields and hands a complete card to the hosting fragment's [Listener].
 */
class FormPaymentCardFragment : Fragment() {

    interface Listener {
        fun onPaymentCardSubmitted(formPaymentCard: FormPaymentCard)
        fun onPaymentCardError()
    }

    private var binding: FragmentFormPaymentCardBinding? = null
    private val cardValidator = CardValidatorImpl()
    private val isCvvEnabled get() = arguments?.getBoolean(ARG_CVV_ENABLED) ?: true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentFormPaymentCardBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.titleText.setText(R.string.add_payment)
        b.submitButton.visibility = View.GONE
        b.thirdInputLayout.visibility = if (isCvvEnabled) View.VISIBLE else View.GONE
        InputLengthLimiter.setMaxLength(b.secondEditText, 5)
        b.secondEditText.addTextChangedListener(ExpiryDateFormatWatcher(b.secondEditText))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun submitForm() {
        val b = binding ?: return
        val listener = parentFragment as? Listener
        val number = cardValidator.stripSeparators(b.firstEditText.text.toString()).filter { it.isDigit() }
        val expiry = b.secondEditText.text.toString()
        val cvv = b.thirdEditText.text.toString()
        val detail = cardValidator.analyze(number)
        val numberValid = number.length in MIN_CARD_LENGTH..maxOf(MIN_CARD_LENGTH, detail.cardLength)
        val expiryValid = expiry.length == 5 && isNotExpired(expiry)
        val cvvValid = !isCvvEnabled || cvv.length == detail.cvvLength
        b.firstInputLayout.error = if (numberValid) null else getString(R.string.form_payment_card_number_error)
        b.secondInputLayout.error = if (expiryValid) null else getString(R.string.checkout_update_exp_date_invalid)
        b.thirdInputLayout.error = if (cvvValid) null else getString(R.string.cvv_length_error)
        if (numberValid && expiryValid && cvvValid) {
            listener?.onPaymentCardSubmitted(FormPaymentCard(number, expiry, if (isCvvEnabled) cvv else ""))
        } else {
            listener?.onPaymentCardError()
        }
    }

    companion object {
        private const val ARG_SCREEN_NAME = "screenName"
        private const val ARG_CVV_ENABLED = "isCvvEnabled"
        private const val MIN_CARD_LENGTH = 12

        fun newInstance(screenName: String, isCvvEnabled: Boolean) = FormPaymentCardFragment().apply {
            arguments = bundleOf(ARG_SCREEN_NAME to screenName, ARG_CVV_ENABLED to isCvvEnabled)
        }
    }
}
