/*
 * Binds an already inflated view to the sign-in fragment's binding class; as an object, one
 * instance serves every call.
 */
package com.valvirex.wallet.barclays.app.presentation.session

import android.view.View
import com.valvirex.wallet.barclays.databinding.FragmentSignInBarclaysBinding

internal object Binder : Function1<View, FragmentSignInBarclaysBinding> {
    override fun invoke(view: View): FragmentSignInBarclaysBinding {
        return FragmentSignInBarclaysBinding.bind(view)
    }
}
