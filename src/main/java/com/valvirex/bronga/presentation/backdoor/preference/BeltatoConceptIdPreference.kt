/*
 * A back door dialog preference titled "Concept id" that holds one text value.
 */
package com.valvirex.bronga.presentation.backdoor.preference

import android.content.Context
import android.util.AttributeSet

class BeltatoConceptIdPreference @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    BackDoorDialogPreference(context, attrs, "Concept id")
