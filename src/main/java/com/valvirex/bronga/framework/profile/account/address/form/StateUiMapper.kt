/*
 * Converts domain State values to UI models by copying id and name one to one in the same order,
 * so an empty list yields an empty list.
 */
package com.valvirex.bronga.framework.profile.account.address.form

import com.valvirex.bronga.domain.home.profile.account.address.form.model.State
import com.valvirex.bronga.framework.profile.account.address.form.model.StateUiModel

class StateUiMapper {
    fun stateToUiState(states: List<State>): List<StateUiModel> {
        return states.map {
            StateUiModel(
                it.id,
                it.name
            )
        }
    }
}
