package app.home.featured2

import com.valvirex.bronga.domain.home.buy.cart.model.CartDataComposedWithNewData
import com.valvirex.bronga.domain.home.buy.cart.model.SharedCartDataInfo
import com.valvirex.bronga.presentation.home.buy.bag.model.MyBagUIContentsModel
import bagmapper.DataMapper as Mapper

/** Keeps the last registered cart mapper; until one is registered there are no bag contents. */
class CartMapperRegistryImpl : CartMapperRegistry {
    @Volatile
    private var mapper: Mapper<CartDataComposedWithNewData>? = null

    override fun registerCartMapper(mapper: Mapper<CartDataComposedWithNewData>) {
        this.mapper = mapper
    }

    override suspend fun getMyBagContents(sharedCartData: SharedCartDataInfo): MyBagUIContentsModel? =
        mapper?.map(CartDataComposedWithNewData(sharedCartData.cartData, sharedCartData.isAuthenticated))
}
