/*
 * Serves the state list from JSON in an injected stream through one fetchStates, which satisfies
 * both interfaces. The flow is cold, so nothing is read until it is collected.
 */
package com.valvirex.bronga.framework.home.profile.account.address.form

import result.ApiError
import result.Result
import result.Success

import states.StatesDataSource
import address.lookup.StateListService

import com.valvirex.bronga.domain.home.profile.account.address.form.model.State
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import java.io.InputStream

/**
 * Class which provides a function to get countries states from a json file
 */
class StatesJsonDataSource(private val statesStream: InputStream) : StatesDataSource, StateListService {

    override fun fetchStates(): Flow<Result<List<State>, ApiError>> = flow {
        val gson = Gson()
        // use closes the reader, and with it the injected stream, once the text is read.
        val jsonString = statesStream.bufferedReader().use { it.readText() }
        // The anonymous TypeToken subclass keeps the List<State> element type that erasure drops,
        // so Gson builds State objects.
        val listStateType = object : TypeToken<List<State>>() {}.type
        val states = GsonInstrumentation.fromJson<List<State>>(gson, jsonString, listStateType)
        emit(Success(states))
    }
}
