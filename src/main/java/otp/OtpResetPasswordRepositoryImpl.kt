package otp

import com.valvirex.bronga.domain.session.otp.OtpResetPasswordRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import lannotra.EmailLookupDataSource
import otpreset.OtpResetPasswordDataSource
import result.ApiError
import result.Failure
import result.Result

/**
 * A code is only asked for once the email is known to belong to an account, so an unknown email
 * fails with the lookup's error and no mail is sent.
 */
class OtpResetPasswordRepositoryImpl(
    private val otpResetPasswordDataSource: OtpResetPasswordDataSource,
    private val emailLookupDataSource: EmailLookupDataSource
) : OtpResetPasswordRepository {

    override fun sendCode(email: String): Flow<Result<Unit, ApiError>> = flow {
        val lookup = emailLookupDataSource.lookupEmail(email.trim())
        emit(if (lookup is Failure) lookup else otpResetPasswordDataSource.sendCode(email))
    }

    override fun resetPassword(email: String, code: String, newPassword: String): Flow<Result<Unit, ApiError>> = flow {
        emit(otpResetPasswordDataSource.resetPassword(email, code, newPassword))
    }
}
