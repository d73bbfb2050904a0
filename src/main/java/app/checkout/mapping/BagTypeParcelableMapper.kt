package app.checkout.mapping

import com.valvirex.bronga.domain.home.buy.model.BagType
import com.valvirex.bronga.presentation.home.buy.checkout.model.BagTypeParcelable

/** Between the bag's fulfilment type and its bundle form. */
class BagTypeParcelableMapper {
    fun toBagTypeParcelable(bagType: BagType): BagTypeParcelable = BagTypeParcelable(bagType)

    fun toBagType(bagTypeParcelable: BagTypeParcelable): BagType = bagTypeParcelable.bagType
}
