/*
 * A singleton function object that maps the summary screen's root view to its
 * FragmentCreditCardSummaryBinding by calling the static bind.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary

import android.view.View
import com.valvirex.wallet.barclays.databinding.FragmentCreditCardSummaryBinding
import kotlin.jvm.internal.FunctionReferenceImpl

// Reference to FragmentCreditCardSummaryBinding::bind
internal object CreditCardSummaryBindingReference : FunctionReferenceImpl(
    1, FragmentCreditCardSummaryBinding::class.java, "bind",
    "bind(Landroid/view/View;)Lcom/valvirex/wallet/barclays/databinding/FragmentCreditCardSummaryBinding;", 0
), (View) -> Any? {
    /**
     * The superclass arguments give arity 1, the owner class, the name and the JVM signature,
     * which reflection and equality of the reference use. The call itself only delegates.
     */
    override fun invoke(rootView: View): FragmentCreditCardSummaryBinding {
        return FragmentCreditCardSummaryBinding.bind(rootView)
    }

}
