package com.valvirex.bronga.presentation.home.buy.rewards

import result.ApiError

/** Outcome of redeeming a reward code on the bag. */
object RewardsRedemption {
    sealed class Result {
        data class Success(val code: String) : Result()
        data class Failure(val code: String, val error: ApiError) : Result()
    }
}
