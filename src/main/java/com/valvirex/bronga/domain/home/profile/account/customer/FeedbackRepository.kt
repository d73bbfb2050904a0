package com.valvirex.bronga.domain.home.profile.account.customer

interface FeedbackRepository {
    /** The page where the shopper leaves feedback on the app. */
    fun getFeedbackUrl(): String
}
