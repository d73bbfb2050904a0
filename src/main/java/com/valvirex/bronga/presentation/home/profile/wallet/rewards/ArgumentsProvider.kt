/*
 * Supplies a fragment's arguments Bundle on each call, and throws IllegalStateException when none
 * were set.
 */
package com.valvirex.bronga.presentation.home.profile.wallet.rewards

import android.os.Bundle

import androidx.fragment.app.Fragment

internal class ArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
