package session.data

import com.valvirex.wallet.authentication.domain.session.model.SessionResponse
import retrofit2.Call
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Api definition for creating sessions.
 */
interface SessionService {
    /**
     * Creates a new session
     *
     * @param additionalHeaders Headers to be added to the create session call
     * @return The call that creates the session.
     */
    @POST("sessions")
    fun createSession(@HeaderMap additionalHeaders: Map<String, String>?): Call<SessionResponse>
}
