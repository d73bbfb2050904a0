/*
 * Hosts the automatic-payments content in a bottom sheet sized just below full screen height, and
 * routes the subscription outcomes that content reports. The content fragment receives
 * onSetNavigation as a constructor callback and the accountId from this sheet's nav args. OnCreate
 * swaps in the confirmation fragment with its details as arguments. OnUpdate and OnCancel are
 * stored through setSavedValue under KEY_STATUS_AUTOMATIC_PAYMENT.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.valvirex.wallet.barclays.R
import com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.model.NavigationConfirmationModel
import com.valvirex.wallet.barclays.app.presentation.utils.BarclaysBottomSheet
import kotlinx.parcelize.Parcelize
import app.util.setSavedValue
import landetro.AutomaticPaymentsBottomSheetFragmentArgs

/**
 * Hosts the automatic-payments flow in one sheet; the accountId comes from the AutomaticPaymentsBottomSheetFragmentArgs
 * nav args.
 */
class AutomaticPaymentsBottomSheetFragment : BarclaysBottomSheet() {

    private val viewModelLazy = navArgs<AutomaticPaymentsBottomSheetFragmentArgs>()

    private val transitionProperty get() = viewModelLazy.value

    /**
     * OnCreate carries the confirmation data, so it replaces the sheet's child fragment. OnUpdate
     * and OnCancel have no payload and are only reported back as the status result.
     */
    private fun onSetNavigation(status: SubscriptionStatus) {
        when (status) {
            is SubscriptionStatus.OnCreate -> navigateToConfirmation(status.navigation)
            is SubscriptionStatus.OnUpdate,
            SubscriptionStatus.OnCancel -> setStatusResult(status)
        }
    }

    private fun adjustSheetHeight() {
        // Screen height minus the top margin dimension, in pixels. For example, a 2000px screen
        // with a 120px margin gives a 1880px sheet, and toInt truncates any fraction.
        val dialogHeight =
            (resources.displayMetrics.heightPixels - resources.getDimension(R.dimen.height_margin_top))

        barclaysBinding.bottomSheet.layoutParams.height = dialogHeight.toInt()
    }

    override fun createContentFragment(): Fragment {
        return AutomaticPaymentsFragment(onSetNavigation = ::onSetNavigation).apply {
            arguments = bundleOf("accountId" to transitionProperty.accountId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustSheetHeight()
    }

    private fun navigateToConfirmation(data: NavigationConfirmationModel) {
        val args = bundleOf(
            "bankAccountNick" to data.bankAccountNick,
            "amount" to data.amount,
            "paymentDue" to data.paymentDue,
            "accountId" to data.accountId
        )
        val fragment = AutomaticPaymentsConfirmationFragment().apply {
            arguments = args
        }
        replaceChildFragment(fragment)
    }

    private fun setStatusResult(status: SubscriptionStatus) {
        setSavedValue("KEY_STATUS_AUTOMATIC_PAYMENT", status)
    }

    @Keep
    sealed class SubscriptionStatus : Parcelable {
        @Keep
        @Parcelize
        data class OnCreate(val navigation: NavigationConfirmationModel) : SubscriptionStatus()

        @Parcelize
        object OnUpdate : SubscriptionStatus()

        @Parcelize
        object OnCancel : SubscriptionStatus()
    }
}
