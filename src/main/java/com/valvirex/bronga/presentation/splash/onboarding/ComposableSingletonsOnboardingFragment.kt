/*
 * Shows the splash logo and fades it out. fadingLogoContent starts with a remembered visible flag
 * and flips it to false after 50 ms. AnimatedVisibility then runs a fade exit around logoContent.
 */
package com.valvirex.bronga.presentation.splash.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.painterResource
import kotlinx.coroutines.delay

/**
 * Takes AnimatedVisibilityScope as its receiver so it can be passed straight in as
 * AnimatedVisibility content.
 */
internal val logoContent: @Composable AnimatedVisibilityScope.() -> Unit = { 
    Image(
        painter = painterResource(id = com.valvirex.bronga.R.drawable.ic_logo_splash),
        contentDescription = null
    )
}

internal val fadingLogoContent: @Composable () -> Unit = { 
    val visible = remember {
        // remember keeps the flag across recompositions; otherwise the logo would reset to
        // visible.
        mutableStateOf(true)
    }
    // Hide the logo shortly after the first composition so the exit fade starts.
    LaunchedEffect(Unit) {
        delay(50) 
        visible.value = false
    }

    AnimatedVisibility(
        visible = visible.value,
        exit = fadeOut(
            animationSpec = tween(durationMillis = 2000), 
            targetAlpha = 0.0f
        ),
        content = logoContent
    )
}
