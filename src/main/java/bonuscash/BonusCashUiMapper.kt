package bonuscash

import brand2.Brand
import com.valvirex.bronga.domain.home.shared.wallet.model.OffersWallet
import com.valvirex.bronga.presentation.home.profile.account.newAccountDesign.model.OnAccountRedesignLoyaltyInformation.AccountRedesignBonusCashUiInfo

/** The bonus cash offers of the wallet, as the account screen lists them. */
class BonusCashUiMapper {
    private var offers: List<OffersWallet> = emptyList()

    fun setOffers(offers: List<OffersWallet>) {
        this.offers = offers
    }

    /** The brand's offers that have not expired (an offer naming no brand counts for every brand); null when none. */
    fun getBonusCashInfos(brand: Brand): List<AccountRedesignBonusCashUiInfo>? =
        offers.filter { !it.isExpired && (it.brand.isEmpty() || it.brand.equals(brand.getBrandCode(), true)) }
            .map { AccountRedesignBonusCashUiInfo(it.promotionCode, it.marketingDescription, it.burnEndDate) }
            .ifEmpty { null }
}
