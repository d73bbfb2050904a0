/*
 * Serializable closed set of store query variants, each a stateless singleton object.
 */
package store.query

import java.io.Serializable

sealed class StoreQueryParameters: Serializable {
    object BopisParameters : StoreQueryParameters()
    object DefaultParameters : StoreQueryParameters()
}
