/*
 * Picks one of two fixed query parameter maps for a store search, chosen by the sealed query
 * variant.
 */
package store.query

class StoreQueryParamsMapper : StoreQueryMapper {

    companion object {
        /**
         * Same size and radius as the default set, plus applicationsEnabled, and includes also
         * asks for activeFeatureToggles.
         */
        private val bopisQueryParams = hashMapOf(
            "applicationsEnabled" to "BOPIS",
            "includes" to "activeFeatureToggles,hours,address,phoneNumber,distance,latitude,longitude,status,timeZone,siteType",
            "size" to "10",
            "radius" to "150",
        )

        private val defaultQueryParams = hashMapOf(
            "includes" to "hours,address,phoneNumber,distance,latitude,longitude,status,timeZone,siteType",
            "size" to "10",
            "radius" to "150",
        )
    }

    /**
     * The shared map is returned directly rather than copied; no else branch is needed because the
     * sealed class has only these two objects.
     */
    override fun toQueryParams(storeQueryParameters: StoreQueryParameters): Map<String, String> {
        return when (storeQueryParameters) {
            is StoreQueryParameters.BopisParameters -> bopisQueryParams
            is StoreQueryParameters.DefaultParameters -> defaultQueryParams
        }
    }
}
