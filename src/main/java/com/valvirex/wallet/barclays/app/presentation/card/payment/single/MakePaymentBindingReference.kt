/*
 * A singleton function object that turns an inflated root view into a FragmentMakePaymentBinding
 * through the binding's static bind.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.single

import android.view.View
import com.valvirex.wallet.barclays.databinding.FragmentMakePaymentBinding
import kotlin.jvm.internal.FunctionReferenceImpl

// Reference to FragmentMakePaymentBinding::bind
internal object MakePaymentBindingReference : FunctionReferenceImpl(
    1, FragmentMakePaymentBinding::class.java, "bind",
    "bind(Landroid/view/View;)Lcom/valvirex/wallet/barclays/databinding/FragmentMakePaymentBinding;", 0
), (View) -> Any? {

    /**
     * The FunctionReferenceImpl arguments describe a one-argument reference to bind, with its
     * owner, name and JVM signature. Reflection and reference equality use that description;
     * invoke only delegates.
     */
    override fun invoke(rootView: View): FragmentMakePaymentBinding {
        return FragmentMakePaymentBinding.bind(rootView)
    }

}
