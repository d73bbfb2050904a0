/*
 * Registration replaces the mapper, and every bag query goes through whichever one was registered
 * last.
 */
package app.home.featured2

import com.valvirex.bronga.domain.home.buy.cart.model.CartDataComposedWithNewData
import com.valvirex.bronga.domain.home.buy.cart.model.SharedCartDataInfo
import com.valvirex.bronga.presentation.home.buy.bag.model.MyBagUIContentsModel
import bagmapper.DataMapper

/** Keeps the last registered cart mapper; until one is registered there are no bag contents. */
class CartMapperRegistryImpl : CartMapperRegistry {
    /**
     * A mapper registered on one thread is visible to queries running on another.
     */
    @Volatile
    private var mapper: DataMapper<CartDataComposedWithNewData>? = null

    override fun registerCartMapper(mapper: DataMapper<CartDataComposedWithNewData>) {
        this.mapper = mapper
    }

    /**
     * With no mapper registered, the result is null.
     */
    override suspend fun getMyBagContents(sharedCartData: SharedCartDataInfo): MyBagUIContentsModel? =
        mapper?.map(CartDataComposedWithNewData(sharedCartData.cartData, sharedCartData.isAuthenticated))
}
