package com.garnora.granifysdk.helpers

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps one DataStore per process for localDataStore; open no second instance on this
 * file.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore("localDataStore")
