package authcode.usecase

import device.AppInfoProvider
import java.security.MessageDigest
import java.security.SecureRandom
import platform.DeviceInfoProvider

/**
 * PKCE values of one sign-in: a verifier made once per helper, its S256 challenge, and a fresh
 * state for each authorize request.
 */
class EncoderHelper(
    private val deviceInfoProvider: DeviceInfoProvider,
    private val appInfoProvider: AppInfoProvider,
) {
    private val random = SecureRandom()

    private fun randomText(size: Int) = deviceInfoProvider.encode(ByteArray(size).also(random::nextBytes))

    val codeVerifier: String = randomText(32)

    val codeChallenge: String
        get() = deviceInfoProvider.encode(MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray()))

    fun newState(): String = randomText(16)

    val userAgent: String get() = appInfoProvider.userAgent
}
