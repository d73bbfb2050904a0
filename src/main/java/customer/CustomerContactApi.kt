package customer

import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.http.GET

/** The customer-service contacts the app's backend publishes (per brand code) and the privacy policy address. */
interface CustomerContactApi {
    @GET("ux/mobile/v1/status/customer-service")
    fun getContacts(): Call<CustomerContacts>
}

data class CustomerContacts(
    @SerializedName("brands") val brands: Map<String, BrandContact>? = null,
    @SerializedName("defaultBrand") val defaultBrand: String? = null,
    @SerializedName("privacyPolicyUrl") val privacyPolicyUrl: String? = null,
    @SerializedName("helpUrl") val helpUrl: String? = null,
) {
    /** The entry of [brandCode] (any case), else the default brand's entry. */
    fun forBrand(brandCode: String): BrandContact? =
        brands?.entries?.firstOrNull { it.key.equals(brandCode, ignoreCase = true) }?.value
            ?: defaultBrand?.let { code -> brands?.entries?.firstOrNull { it.key.equals(code, ignoreCase = true) }?.value }
}

data class BrandContact(
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("email") val email: String? = null,
)
