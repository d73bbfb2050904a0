package com.valvirex.bronga.presentation.session.profile.signin.password.model

import android.text.SpannableString

/** What the recover-password screen shows: its title and its description with links. */
data class RecoverPasswordModel(val title: String, val description: SpannableString)
