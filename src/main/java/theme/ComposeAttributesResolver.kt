/*
 * Reads values from the current Android context's theme attributes during composition and turns
 * them into Compose colours, dimensions, font families and text sizes.
 */
package theme

import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun getColorFromAttr(attrRes: Int): Color {
    val context = LocalContext.current
    val typedValue = TypedValue()
    // With resolveRefs set to true, references are followed. A colour written inline leaves
    // resourceId at 0 with the ARGB int in data, and Color(Int) takes that int directly.
    context.theme.resolveAttribute(attrRes, typedValue, true)
    if (typedValue.resourceId == 0) return Color(typedValue.data)
    return colorResource(id = typedValue.resourceId)
}

@Composable
fun getDimensionFromAttr(attrRes: Int): Float {
    val context = LocalContext.current
    val typedValue = TypedValue()
    context.theme.resolveAttribute(attrRes, typedValue, true)
    
    // The Dp from dimensionResource is unwrapped to its dp number, so a 16dp resource yields 16f.
    return dimensionResource(id = typedValue.resourceId).value
}

@Composable
fun getFontFamilyFromAttr(attrRes: Int): FontFamily {
    val context = LocalContext.current
    val typedValue = TypedValue()
    context.theme.resolveAttribute(attrRes, typedValue, true)
    
    return FontFamily(Font(typedValue.resourceId))
}

@Composable
fun getFontSizeFromAttr(attrRes: Int): TextUnit {
    val context = LocalContext.current
    val typedValue = TypedValue()
    // If the attribute can't be resolved, the size is Unspecified. Otherwise the dimension's dp
    // number is reused as an sp value, so a 14dp resource becomes 14.sp.
    if (!context.theme.resolveAttribute(attrRes, typedValue, true)) return TextUnit.Unspecified
    
    return dimensionResource(id = typedValue.resourceId).value.sp
}
