/*
 * Maps where a card application starts from (a screen type plus a brand code) to a fixed
 * apply-data code string and a pre-apply source type. Callers build a ComingFromType subtype, and
 * getApplyDataCode dispatches on it to one private lookup per origin. Each lookup then switches on
 * the brand code. The savings and checkout origins also carry a pre-approval flag that picks
 * between two code tables. Every lookup ends in an else branch, so any brand code, including one
 * matching no Brand, yields a code instead of failing.
 */
package com.valvirex.bronga.presentation.home.shared

import android.os.Parcelable
import androidx.annotation.Keep
import brand2.Brand
import com.valvirex.wallet.barclays.domain.card.loyalty.model.PreApplySourceType
import app.bag.flags.CheckoutFeatureFlags
import kotlinx.parcelize.Parcelize

class CardApplyDataHelperImpl(
    private val checkoutFeatureFlagsHelper: CheckoutFeatureFlags
) : CardApplyDataHelper {

    /**
     * Routes to one of two separate brand tables, so the same brand gets a different code
     * depending only on isPreApproved.
     */
    private fun getCheckoutApplyCode(brandCode: String, isPreApproved: Boolean): String {
        return if (isPreApproved) {
            getPreApprovedCheckoutCode(brandCode)
        } else {
            getCheckoutCode(brandCode)
        }
    }

    /**
     * Matching compares brandCode for equality against each Brand's code in order; a code matching
     * none of the three brands falls through to the final shared default.
     */
    private fun getCheckoutCode(brandCode: String): String {
        return when (brandCode) {
            Brand.GAP.code -> "GPSSSCCOAPP"
            Brand.OldNavy.code -> "ONSCCOA"
            Brand.BananaRepublic.code -> "BRSSSCCOAPP"
            else -> "ATSSSCCOAE"
        }
    }

    private fun getPreApprovedCheckoutCode(brandCode: String): String {
        return when (brandCode) {
            Brand.GAP.code -> "GPSSSCCOPAAPP"
            Brand.OldNavy.code -> { "ONPSSCCOA" }
            Brand.BananaRepublic.code -> "BRSSSCCOAPPPA"
            else -> "ATSSSCPCOAE"
        }
    }

    /**
     * Takes no pre-approval flag, so earn-and-redeem codes are the same whether or not the user is
     * pre-approved.
     */
    private fun getEarnAndRedeemCode(brandCode: String): String {
        return when (brandCode) {
            Brand.OldNavy.code -> "ONVALUEA"
            Brand.GAP.code -> "GPSSVALUEAPP"
            Brand.BananaRepublic.code -> "BRSSVALUEAPP"
            else -> "ATSSVCEAE"
        }
    }

    private fun getHomeCode(brandCode: String): String {
        return when (brandCode) {
            Brand.OldNavy.code -> "ONCATBA"
            Brand.GAP.code -> "GPSSAPPBAPP"
            Brand.BananaRepublic.code -> "BRSSAPPHPBNR"
            else -> "ATSSAPPAP"
        }
    }

    private fun getMembershipCode(brandCode: String): String {
        return when (brandCode) {
            Brand.OldNavy.code -> "ONVALUMA"
            Brand.GAP.code -> "GPSSVALUMAPP"
            Brand.BananaRepublic.code -> "BRSSVALUMAPP"
            else -> "ATSSVCMAE"
        }
    }

    /**
     * Unlike checkout, both tables are inlined here; four brand outcomes times two flag values
     * give eight possible strings.
     */
    private fun getSavingsCode(brandCode: String, isPreApproved: Boolean): String {
        return if (isPreApproved) {
            when (brandCode) {
                Brand.GAP.code -> "GPSSSCPAAPP"
                Brand.OldNavy.code -> { "ONPSSCBAGA" }
                Brand.BananaRepublic.code -> "BRSSSCBAGAPPPA"
                else -> "ATSSSCPBAGAE"
            }
        } else {
            when (brandCode) {
                Brand.GAP.code -> "GPSSSCBAGAPP"
                Brand.OldNavy.code -> "ONSCBAGA"
                Brand.BananaRepublic.code -> "BRSSSCBAGAPP"
                else -> "ATSSSCBAGAE"
            }
        }
    }

    private fun getProductDetailCode(brandCode: String): String {
        return when (brandCode) {
            Brand.OldNavy.code -> "ONPDPAPP"
            Brand.GAP.code -> "GPSSPDPAPP"
            Brand.BananaRepublic.code -> "BRSSAPPPDP"
            else -> "ATSSPDPAP"
        }
    }

    /**
     * Only the savings origin maps to BAG; the other five subtypes, checkout included, all map to
     * WALLET.
     */
    override fun getPreApplySourceType(comingFromType: ComingFromType): PreApplySourceType {
        return when(comingFromType) {
            is ComingFromType.ComingFromSavingsType -> PreApplySourceType.BAG
            else -> PreApplySourceType.WALLET
        }
    }

    /**
     * The when over the sealed class has no else, so adding a ComingFromType subtype will not
     * compile until a branch is added here. For example, ComingFromCheckoutType(Brand.GAP.code,
     * true) goes through getCheckoutApplyCode to getPreApprovedCheckoutCode and returns that
     * table's GAP string.
     */
    override fun getApplyDataCode(comingFromType: ComingFromType): String {
        val brandCode = comingFromType.brandCode
        return when (comingFromType) {
            is ComingFromType.ComingFromHomeType -> getHomeCode(brandCode)
            is ComingFromType.ComingFromSavingsType -> getSavingsCode(brandCode, comingFromType.isPreApproved)
            is ComingFromType.ComingFromCheckoutType -> getCheckoutApplyCode(brandCode, comingFromType.isPreApproved)
            is ComingFromType.ComingFromMembershipType -> getMembershipCode(brandCode)
            is ComingFromType.ComingFromEarnAndRedeemType -> getEarnAndRedeemCode(brandCode)
            is ComingFromType.ComingFromProductDetailType -> getProductDetailCode(brandCode)
        }
    }

    @Keep
    sealed class ComingFromType: Parcelable {
        /**
         * Every subtype must supply this value, because each private lookup switches on it.
         */
        abstract val brandCode: String

        /**
         * isPreApproved is read only for this subtype and the checkout subtype, to choose a code
         * table.
         */
        @Keep
        @Parcelize
        data class ComingFromSavingsType(
            override val brandCode: String,
            val isPreApproved: Boolean
        ) : ComingFromType()

        @Keep
        @Parcelize
        data class ComingFromHomeType(
            override val brandCode: String,
            val code: String?
        ) : ComingFromType()

        @Keep
        @Parcelize
        data class ComingFromCheckoutType(
            override val brandCode: String,
            val isPreApproved: Boolean
        ) : ComingFromType()

        @Keep
        @Parcelize
        data class ComingFromMembershipType(
            override val brandCode: String,
        ) : ComingFromType()

        @Keep
        @Parcelize
        data class ComingFromEarnAndRedeemType(
            override val brandCode: String,
        ) : ComingFromType()

        @Keep
        @Parcelize
        data class ComingFromProductDetailType(
            override val brandCode: String,
        ) : ComingFromType()
    }
}
