/*
 * Turns a list of pickup types into a localized label or description by checking whether it holds
 * InStore, Curbside or both. Both functions test the combined case first, then each type alone. An
 * empty list, or one holding neither type, gives the same pickup_none text from both.
 */
package app.store.location

import android.content.Context
import com.valvirex.bronga.domain.home.shared.account.store.model.PickupType

fun getPickupTypeLabel(
    pickupTypes: List<PickupType>,
    context: Context
): String {
    return when {
        // This branch must come first, since with both types present the in-store check below
        // would also match. For example, [Curbside, InStore] gives pickup_all.
        pickupTypes.contains(PickupType.InStore) && pickupTypes.contains(PickupType.Curbside) ->
            context.getString(com.valvirex.bronga.presentation.R.string.pickup_all)

        pickupTypes.contains(PickupType.InStore) ->
            context.getString(com.valvirex.bronga.presentation.R.string.pickup_in_store)

        pickupTypes.contains(PickupType.Curbside) ->
            context.getString(com.valvirex.bronga.presentation.R.string.pickup_curbside)

        else ->
            context.getString(com.valvirex.bronga.presentation.R.string.pickup_none)
    }
}

fun getPickupTypeDescription(
    pickupTypes: List<PickupType>,
    context: Context
): String {
    return when {
        pickupTypes.contains(PickupType.InStore) && pickupTypes.contains(PickupType.Curbside) ->
            context.getString(com.valvirex.bronga.presentation.R.string.pickup_curbside_in_store_description)

        pickupTypes.contains(PickupType.InStore) ->
            context.getString(com.valvirex.bronga.presentation.R.string.pickup_in_store_description)

        pickupTypes.contains(PickupType.Curbside) ->
            context.getString(com.valvirex.bronga.presentation.R.string.pickup_curbside_description)

        else ->
            context.getString(com.valvirex.bronga.presentation.R.string.pickup_none)
    }
}
