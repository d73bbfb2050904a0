package emaillookup

import com.valvirex.bronga.domain.session.lannotra.model.EmailLookupRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Service call for email lookup
 */
interface EmailLookupService {

    /**
     * Looks up the email address.
     *
     * @param email - The email address being looked up.
     * @return - A [Call] wrapping the request that will result in a Unit signifying completion.
     */
    @POST("ux/mobile/v1/user/email-lookup")
    fun lookupEmail(@Body email: EmailLookupRequest): Call<Unit>
}
