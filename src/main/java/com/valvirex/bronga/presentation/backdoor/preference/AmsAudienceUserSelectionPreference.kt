/*
 * A back door dialog preference titled "AMS audiences" that holds the audiences as one text.
 */
package com.valvirex.bronga.presentation.backdoor.preference

import android.content.Context
import android.util.AttributeSet

class AmsAudienceUserSelectionPreference @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    BackDoorDialogPreference(context, attrs, "AMS audiences")
