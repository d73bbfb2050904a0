package com.valvirex.bronga.presentation.home.profile.account.address.form.model

/**
 * Empty string used for a field with no information.
 */
private const val NO_INFO = ""
