/*
 * Rebuilds the three string navigation arguments for the new-password step from a Bundle. It
 * throws IllegalArgumentException as soon as any argument is absent or stored as null. The
 * companion holds the only factory and the keys it reads.
 */
package auth.otpreset

import android.os.Bundle
import androidx.navigation.NavArgs

data class OtpResetNewPasswordFragmentArgs(
    val otpSessionId: String,
    val externalCustomerId: String,
    val email: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OtpResetNewPasswordFragmentArgs {
            // The class loader is set before any read so that the bundle unparcels with this
            // class's loader.
            bundle.classLoader = OtpResetNewPasswordFragmentArgs::class.java.classLoader
            // Presence is checked before the value, so a missing key and a key holding null give
            // different messages. Arguments are checked in order: with otpSessionId present but
            // externalCustomerId missing, the error names externalCustomerId and email is never
            // read.
            if (!bundle.containsKey(KEY_OTP_SESSION_ID)) {
                throw IllegalArgumentException(
                    "Required argument \"$KEY_OTP_SESSION_ID\" is missing and does not have an android:defaultValue"
                )
            }
            val otpSessionId = bundle.getString(KEY_OTP_SESSION_ID)
                ?: throw IllegalArgumentException(
                    "Argument \"$KEY_OTP_SESSION_ID\" is marked as non-null but was passed a null value."
                )

            if (!bundle.containsKey(KEY_EXTERNAL_CUSTOMER_ID)) {
                throw IllegalArgumentException(
                    "Required argument \"$KEY_EXTERNAL_CUSTOMER_ID\" is missing and does not have an android:defaultValue"
                )
            }
            val externalCustomerId = bundle.getString(KEY_EXTERNAL_CUSTOMER_ID)
                ?: throw IllegalArgumentException(
                    "Argument \"$KEY_EXTERNAL_CUSTOMER_ID\" is marked as non-null but was passed a null value."
                )

            if (!bundle.containsKey(KEY_EMAIL)) {
                throw IllegalArgumentException(
                    "Required argument \"$KEY_EMAIL\" is missing and does not have an android:defaultValue"
                )
            }
            val email = bundle.getString(KEY_EMAIL)
                ?: throw IllegalArgumentException(
                    "Argument \"$KEY_EMAIL\" is marked as non-null but was passed a null value."
                )

            return OtpResetNewPasswordFragmentArgs(otpSessionId, externalCustomerId, email)
        }

        /**
         * These keys must match the names the bundle was written with; a mismatch surfaces as the
         * missing-argument exception.
         */
        private const val KEY_OTP_SESSION_ID = "otpSessionId"
        private const val KEY_EXTERNAL_CUSTOMER_ID = "externalCustomerId"
        private const val KEY_EMAIL = "email"
    }
}
