/*
 * Sealed set of operation bodies, each a data class with one field, so a when over OperationBody
 * can cover every case without an else branch.
 */
package com.valvirex.bronga.domain.home.shared.buy.model

sealed class OperationBody {
    data class ShipToBopisBody(val shipToNode: String) : OperationBody()
    data class BopisToShipOperationBody(val switchToShip: Boolean) : OperationBody()
    data class MoveToSaveForLaterBody(val status: String) : OperationBody()
    data class MoveToMyBagBody(val status: String) : OperationBody()
    /**
     * Defaults to true, so it can be built with no arguments.
     */
    data class MoveFromOutOfStockToSavedBody(val outOfStockToSaved: Boolean = true) :
        OperationBody()
    data class BopisToNewStoreBody(val storeId: String) : OperationBody()
}
