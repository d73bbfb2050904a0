package com.valvirex.bronga.presentation.home.profile.account.address.form.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Empty string used for a field with no information.
 */
private const val NO_INFO = ""

/** An address as the form holds it; [email] is sent only by forms that ask for one. */
@Parcelize
data class FormAddress(
    val firstName: String = NO_INFO,
    val lastName: String = NO_INFO,
    val addressLine1: String = NO_INFO,
    val addressLine2: String? = null,
    val city: String = NO_INFO,
    val state: String = NO_INFO,
    val zipCode: String = NO_INFO,
    val dayPhone: String = NO_INFO,
    val email: String = NO_INFO,
    val addressVerifiedStatus: String? = null,
) : Parcelable
