package com.valvirex.bronga.presentation.home.profile.account.newAccountDesign.model

/** The member's spend this period against the spend that reaches the next tier. */
data class GoalSpendProgress(val currentSpend: Int, val goalSpend: Int)
