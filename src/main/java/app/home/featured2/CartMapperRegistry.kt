/*
 * Declares a contract for registering a cart data mapper, and for suspending while shared cart
 * data is turned into bag contents, which may be null.
 */
package app.home.featured2

import com.valvirex.bronga.domain.home.buy.cart.model.CartDataComposedWithNewData
import com.valvirex.bronga.domain.home.buy.cart.model.SharedCartDataInfo
import com.valvirex.bronga.presentation.home.buy.bag.model.MyBagUIContentsModel
import bagmapper.DataMapper

interface CartMapperRegistry {
    fun registerCartMapper(mapper: DataMapper<CartDataComposedWithNewData>)
    suspend fun getMyBagContents(sharedCartData: SharedCartDataInfo): MyBagUIContentsModel?
}
