/*
 * Lists the address fields a form can show as a Parcelable contract; firstName through dayPhone
 * are non-null, while addressLine2, email and addressVerifiedStatus may be null.
 */
package com.valvirex.bronga.presentation.home.profile.account.address.form.model

import android.os.Parcelable

interface FormAddressFields : Parcelable {
    val firstName: String
    val lastName: String
    val addressLine1: String
    val addressLine2: String?
    val city: String
    val state: String
    val zipCode: String
    val dayPhone: String
    val email: String?
    val addressVerifiedStatus: String?
}
