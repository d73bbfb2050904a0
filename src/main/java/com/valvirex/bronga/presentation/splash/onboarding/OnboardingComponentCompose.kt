/*
 * Builds the onboarding header text and a fade-in wrapper in Compose. TitleOnboarding places a
 * description and a title in one Box, with colours, fonts and sizes read from theme attributes.
 * AnimatedFadeIn starts hidden, then turns visible after a short delay so its content fades in.
 */
package com.valvirex.bronga.presentation.splash.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvirex.bronga.R
import kotlinx.coroutines.delay
import theme.getColorFromAttr
import theme.getDimensionFromAttr
import theme.getFontFamilyFromAttr
import theme.getFontSizeFromAttr

/**
 * Delay in milliseconds before AnimatedFadeIn sets its content visible.
 */
private const val START_ANIMATION_DELAY = 50L
private const val PADDING_16 = 16

@Composable
fun TitleOnboarding(title: String, description: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = PADDING_16.dp)
    ) {
        // Box stacks children at its top-start corner, and later children draw above earlier ones,
        // so the title is placed over the description and is moved down only by its own top
        // padding.
        TextDescriptionOnboarding(description)
        TextTitleOnboarding(title)
    }
}

@Composable
fun TextDescriptionOnboarding(textDescription: String, modifier: Modifier = Modifier) {
    Text(
        text = textDescription,
        modifier = modifier.wrapContentWidth(),
        color = getColorFromAttr(R.attr.colorOnPrimary),
        fontSize = getFontSizeFromAttr(R.attr.editTextSize),
        fontFamily = getFontFamilyFromAttr(R.attr.fontNormalStrongBold)
    )
}

@Composable
fun TextTitleOnboarding(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title,
        modifier = modifier
            .wrapContentWidth()
            .padding(top = getDimensionFromAttr(R.attr.topPadding).dp),
        style = onboardingTitleTextStyle()
    )
}

/**
 * A composable lambda rather than a plain value, because integerResource and the theme lookups
 * must run inside composition; invoke it only from composable code.
 */
val onboardingTitleTextStyle: @Composable () -> TextStyle = {
    TextStyle(
        fontFamily = getFontFamilyFromAttr(R.attr.onboardingTitleFontFamily),
        fontSize = getFontSizeFromAttr(R.attr.onboardingTitleTextSize),
        fontWeight = FontWeight(integerResource(id = R.integer.fontLight)),
        letterSpacing = getFontSizeFromAttr(R.attr.letterSpacingNormal),
        lineHeight = getFontSizeFromAttr(R.attr.lineHeight),
        color = getColorFromAttr(R.attr.colorOnPrimary)
    )
}

@Composable
fun AnimatedFadeIn(
    durationMillis: Int = 600, // Default duration of 600ms
    onAnimationEnd: () -> Unit,
    content: @Composable () -> Unit
) {

    // remember keeps the flag across recompositions; it resets to false only when the composable
    // leaves the composition and enters again.
    var showAnimation by remember { mutableStateOf(false) }

    // The Unit key runs this effect once per entry into the composition. The content is first
    // composed hidden and then switched to visible, so AnimatedVisibility plays the enter fade
    // instead of showing the content at once.
    LaunchedEffect(Unit) {
        delay(START_ANIMATION_DELAY)
        showAnimation = true
        // Called right after the flag flips, at the start of the fade, not after durationMillis
        // have passed.
        onAnimationEnd()
    }

    AnimatedVisibility(
        visible = showAnimation,
        enter = fadeIn(animationSpec = tween(durationMillis)),
        exit = fadeOut()
    ) {
        content()
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewTitleOnboarding() {
    // The uppercase title matches how the header text is expected to look.
    TitleOnboarding(
        "member exclusives".uppercase(),
        "Sign in or join for",
        Modifier.background(Color.White)
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewTextTitleOnboarding() {
    TextTitleOnboarding(
        "member exclusives",
        Modifier.background(Color.White)
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewTextDescriptionOnboarding() {
    TextDescriptionOnboarding(
        "Sign in or join for",
        Modifier.background(Color.White)
    )
}
