package app.core

import app.recommendations3.RecommendationMapper
import com.valvirex.bronga.data.home.profile.account.address.ShippingAddressDataMapper
import myorders.data.mapper.MyOrderDetailsDataMapper
import myorders.data.mapper.MyOrderTrackingDataMapper

/**
 * The data mappers RepositoryRegistry hands to its repositories. They keep no state, so one of
 * each serves the whole process.
 */
object MapperLocator {
    val myOrderDetailsDataMapper: MyOrderDetailsDataMapper by lazy { MyOrderDetailsDataMapper() }
    val myOrderTrackingDataMapper: MyOrderTrackingDataMapper by lazy { MyOrderTrackingDataMapper() }
    val productRecommendationsDataMapper: RecommendationMapper by lazy { RecommendationMapper() }
    val shippingAddressDataMapper: ShippingAddressDataMapper by lazy { ShippingAddressDataMapper() }
}
