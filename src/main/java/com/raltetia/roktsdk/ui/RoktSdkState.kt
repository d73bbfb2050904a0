/*
 * Bundles the navigation controller, coroutine scope, window size and breakpoint used by the SDK
 * UI. currentDestination reads the back stack as Compose state, so callers recompose on
 * navigation. onBackClick, onNextOffer and onOfferChanged each only pop the back stack.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import kotlinx.coroutines.CoroutineScope

class RoktSdkState(
    val navController: NavHostController,
    val coroutineScope: CoroutineScope,
    val windowSize: WindowSize,
    val breakpoint: Int,
) {
    val currentDestination: NavDestination?
        @Composable get() {
            val navBackStackEntry by navController.currentBackStackEntryAsState()
            return navBackStackEntry?.destination
        }

    fun onBackClick() {
        navController.popBackStack()
    }

    fun onNextOffer() {
        navController.popBackStack()
    }

    fun onOfferChanged() {
        navController.popBackStack()
    }
}
