/*
 * Maps a sealed store query choice to the query parameter map it needs.
 */
package store.query

interface StoreQueryMapper {
    fun toQueryParams(storeQueryParameters: StoreQueryParameters): Map<String, String>
}
