package com.valvirex.bronga.domain.session.shared.signin.model

/** The sign-in page to open and the headers its request carries. */
data class SignInUrl(val url: String, val headers: Map<String, String>)
