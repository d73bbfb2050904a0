package com.valvirex.wallet.barclays.app.presentation.card.transactions

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Just a wrapper for getting all fragment arguments. It throws an exception if they are not set.
 */
class SearchArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        val fragmentArguments = fragment.arguments
        // Fragment arguments stay null unless set, so calling this before they are set fails here.
        if (fragmentArguments == null) {
            throw IllegalStateException("Fragment $fragment has null arguments")
        }

        return fragmentArguments
    }
}
