/*
 * A request body that holds only an external customer id.
 */
package com.valvirex.bronga.framework.home.profile.account.devices.model

data class AccountSecurityExternalCustomerIdBody(val externalCustomerId: String)
