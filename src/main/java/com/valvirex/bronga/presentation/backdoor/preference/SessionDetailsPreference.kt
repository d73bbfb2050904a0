/*
 * A back door dialog preference titled "Session details" that takes its text storage from the base
 * class.
 */
package com.valvirex.bronga.presentation.backdoor.preference

import android.content.Context
import android.util.AttributeSet

class SessionDetailsPreference @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    BackDoorDialogPreference(context, attrs, "Session details")
