package privacy

/** Where the privacy policy is published. */
interface PrivacyPolicyDataSource {
    fun getPrivacyPolicyUrl(): String
}
