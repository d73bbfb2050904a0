package com.valvirex.bronga.framework.profile.wallet.donations

import com.valvirex.bronga.domain.home.profile.wallet.donations.model.CharityOrganizationModel
import com.valvirex.bronga.domain.home.profile.wallet.donations.model.DonationModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The loyalty program's charities, and a member's points given to one of them. */
interface DonationsApi {
    @GET("ux/mobile/v1/loyalty/charities")
    fun getCharities(): Call<List<CharityOrganizationModel>>

    @POST("ux/mobile/v1/loyalty/donations")
    fun donate(@Body donation: DonationModel): Call<DonationModel>
}
