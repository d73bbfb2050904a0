package customer

import privacy.PrivacyPolicyDataSource

/** The privacy policy address from the backend's customer-service contacts. */
class PrivacyPolicyDataSourceImpl : PrivacyPolicyDataSource {
    override fun getPrivacyPolicyUrl(): String = CustomerContactsLoader.contacts().privacyPolicyUrl.orEmpty()
}
