package com.valvirex.bronga.presentation.session.profile.biometrics

import android.content.Context
import com.google.gson.Gson

/** The session holders' [BiometricCryptographyManager], over the application context and the shared Gson. */
class BiometricCryptographyManagerImpl(val context: Context, val gson: Gson) : BiometricCryptographyManager
