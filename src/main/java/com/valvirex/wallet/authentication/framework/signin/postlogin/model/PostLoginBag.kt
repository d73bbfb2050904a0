package com.valvirex.wallet.authentication.framework.signin.postlogin.model

/** The shopper's bag after post-login (merged with the guest bag when asked). */
data class PostLoginBag(val bagId: String? = null, val itemCount: Int = 0, val showReviewMessage: Boolean = false)
