/*
 * Supplies the default query parameters and headers for shipping address calls. They are interface
 * default methods, so every data source can use them without writing its own.
 */
package com.valvirex.bronga.data.home.profile.account.address

private const val HEADER_APP_NAME_KEY = "X-App-Name"

private const val HEADER_APP_NAME_VALUE = "MOBILE_APP_ANDROID"

private const val QUERY_COUNTRY_CODE_US_VALUE = "US"

private const val QUERY_EXTERNAL_CUSTOMER_ID_KEY = "external_customer_id"

private const val QUERY_COUNTRY_CODE_KEY = "country_code"

interface ShippingAddressDataSourceHelper {

    /**
     * For customerId "c1" this gives external_customer_id=c1 and country_code=US. The country
     * never changes.
     */
    fun buildQueryParams(customerId: String) = mapOf(
        QUERY_EXTERNAL_CUSTOMER_ID_KEY to customerId,
        QUERY_COUNTRY_CODE_KEY to QUERY_COUNTRY_CODE_US_VALUE,
    )

    fun buildHeaders() = mapOf(
        HEADER_APP_NAME_KEY to HEADER_APP_NAME_VALUE,
    )
}
