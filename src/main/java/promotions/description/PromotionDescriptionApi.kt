package promotions.description

import network.CacheControl
import com.valvirex.bronga.domain.home.buy.rewards.model.PromotionDescriptionResponse
import ft.d_2
import lt.f_2
import lt.s_2

interface PromotionDescriptionApi {

    /**
     * The {id} placeholder matches the name given on promoId.
     */
    @f_2("ux/mobile/v1/promotions/{id}")
    @CacheControl
    fun fetchPromotionDescription (@s_2("id") promoId: String): d_2<PromotionDescriptionResponse>
}
