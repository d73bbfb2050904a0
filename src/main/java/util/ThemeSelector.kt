/*
 * Maps the brand returned by AppConfig.getInstance().getBrand() to text sizes, weights, colors,
 * text styles, a border and a button shape for product and dropship-info views. Every method reads
 * the brand afresh on each call, and ThemeSelector holds no fields, so its methods share no state
 * and can be called in any order. Product methods style only Athleta and GAP and give every other
 * brand an unspecified or default value. Dropship-info methods instead build a complete style for
 * each of the four brands they name.
 */
package util

import androidx.compose.material3.MaterialTheme

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import brand2.Brand

import app.ui.widget.AppConfig

/** Picks text and button styles for the brand the app is running as. */
public object ThemeSelector {
    /**
     * Returns Athleta 24sp and GAP 14sp. TextUnit.Unspecified for other brands lets the size from
     * the surrounding text style apply, so those brands keep their default title size.
     */
    @Composable
    public fun setProductTitleTextSize(): TextUnit {
        val selectedBrand: Brand = AppConfig.getInstance().getBrand()
        return when (selectedBrand) {
            Brand.Athleta -> 24.sp
            Brand.GAP -> 14.sp
            else -> TextUnit.Unspecified
        }
    }

    /**
     * Uses the same brand mapping as the title size, with Athleta's price 4sp smaller (20sp
     * against 24sp) and GAP unchanged at 14sp.
     */
    @Composable
    public fun setProductPriceTextSize(): TextUnit {
        val selectedBrand: Brand = AppConfig.getInstance().getBrand()
        return when (selectedBrand) {
            Brand.Athleta -> 20.sp
            Brand.GAP -> 14.sp
            else -> TextUnit.Unspecified
        }
    }

    /**
     * Both branches read the brand. For brands other than Athleta and GAP the result is Color.Unspecified
     * whether or not the price is discounted.
     */
    @Composable
    public fun setProductPriceTextColor(isDiscounted: Boolean): Color {
        return if (isDiscounted) {
            val selectedBrand: Brand = AppConfig.getInstance().getBrand()
            when (selectedBrand) {
                Brand.Athleta -> Color.Red
                // Athleta uses the predefined Color.Red, while GAP gives an explicit ARGB value
                // whose leading FF byte makes it fully opaque.
                Brand.GAP -> Color(0xFFE10000)
                else -> Color.Unspecified
            }
        } else {
            val selectedBrand: Brand = AppConfig.getInstance().getBrand()
            when (selectedBrand) {
                Brand.Athleta -> Color.Gray
                Brand.GAP -> Color(0xFF767676)
                else -> Color.Unspecified
            }
        }
    }

    /**
     * FontWeight(450) sits between Normal (400) and Medium (500), since Compose accepts any weight
     * from 1 to 1000. GAP's W500 and the else branch's Medium are both weight 500, so only Athleta
     * renders differently.
     */
    @Composable
    public fun setProductTitleWeight(): FontWeight {
        val selectedBrand: Brand = AppConfig.getInstance().getBrand()
        return when (selectedBrand) {
            Brand.Athleta -> FontWeight(450)
            Brand.GAP -> FontWeight.W500
            else -> FontWeight.Medium
        }
    }

    /**
     * Returns the same weights as setProductTitleWeight but is a separate method, so title and
     * price weights only stay aligned if both are edited together.
     */
    @Composable
    public fun setProductPriceWeight(): FontWeight {
        val selectedBrand: Brand = AppConfig.getInstance().getBrand()
        return when (selectedBrand) {
            Brand.Athleta -> FontWeight(450)
            Brand.GAP -> FontWeight.W500
            else -> FontWeight.Medium
        }
    }

    /**
     * Reads MaterialTheme.typography, which needs an active composition, so this must be called
     * from composable code. Other brands get an empty TextStyle, in which every attribute is
     * unspecified.
     */
    @Composable
    public fun setProductTitleFont(): TextStyle {
        val selectedBrand: Brand = AppConfig.getInstance().getBrand()
        return when (selectedBrand) {
            Brand.Athleta -> MaterialTheme.typography.titleLarge
            Brand.GAP -> MaterialTheme.typography.titleMedium
            else -> TextStyle()
        }
    }

    /**
     * Mirrors setProductTitleFont but uses the label scale of the same theme instead of the title
     * scale: Large for Athleta and Medium for GAP.
     */
    @Composable
    public fun setProductPriceFont(): TextStyle {
        val selectedBrand: Brand = AppConfig.getInstance().getBrand()
        return when (selectedBrand) {
            Brand.Athleta -> MaterialTheme.typography.labelLarge
            Brand.GAP -> MaterialTheme.typography.labelMedium
            else -> TextStyle()
        }
    }

    @Composable
    public fun setDropshipInfoTitleFont(): TextStyle {
        // This when has no else branch, so it compiles only while it covers every Brand value. A
        // new Brand value therefore forces a new branch here and in the other dropship methods,
        // whereas the product methods above would fall into their else defaults.
        val selectedBrand: Brand = AppConfig.getInstance().getBrand()
        return when (selectedBrand) {
            Brand.Athleta -> {
                // Each brand's style sets color, size, weight and font family together. Attributes
                // left out, such as letterSpacing here, stay unspecified.
                TextStyle(
                    color = Color(0xFF000000),
                    fontSize = 18.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = FontFamily(Font(2131296270))
                )
            }
            Brand.GAP -> {
                // A letterSpacing of 0.14sp is one percent of the 14sp font size.
                TextStyle(
                    color = Color(0xFF000000),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = FontFamily(Font(2131296262)),
                    letterSpacing = 0.14.sp
                )
            }
            Brand.BananaRepublic -> {
                TextStyle(
                    color = Color(0xFF000000),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(600),
                    fontFamily = FontFamily(Font(2131296268)),
                    letterSpacing = 0.14.sp
                )
            }
            Brand.OldNavy -> {
                // A lineHeight of 17.6sp is 1.1 times the 16sp font size. The OldNavy subtitle and
                // body styles keep that ratio with 15.4sp over 14sp.
                TextStyle(
                    color = Color(0xFF000000),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(350),
                    fontFamily = FontFamily(Font(2131296259)),
                    lineHeight = 17.6.sp
                )
            }
        }
    }

    @Composable
    public fun setDropshipInfoSubTitleFont(): TextStyle {
        // Keeps the title's fonts and weights for each brand, but sizes are 2sp smaller for
        // Athleta (18 to 16), BananaRepublic and OldNavy (16 to 14), while GAP stays at 14sp.
        val selectedBrand: Brand = AppConfig.getInstance().getBrand()
        return when (selectedBrand) {
            Brand.Athleta -> {
                TextStyle(
                    color = Color(0xFF000000),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = FontFamily(Font(2131296270))
                )
            }
            Brand.GAP -> {
                TextStyle(
                    color = Color(0xFF000000),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = FontFamily(Font(2131296262)),
                    letterSpacing = 0.14.sp
                )
            }
            Brand.BananaRepublic -> {
                TextStyle(
                    color = Color(0xFF000000),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(600),
                    fontFamily = FontFamily(Font(2131296268)),
                    letterSpacing = 0.14.sp
                )
            }
            Brand.OldNavy -> {
                TextStyle(
                    color = Color(0xFF000000),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(350),
                    fontFamily = FontFamily(Font(2131296259)),
                    lineHeight = 15.4.sp
                )
            }
        }
    }

    @Composable
    public fun setDropshipInfoTextFont(): TextStyle {
        // Body text differs from the headings in three ways. Weights drop to 400 or below,
        // Athleta, BananaRepublic and OldNavy pass a different Font argument than in their titles,
        // and every branch adds a lineHeight.
        val selectedBrand: Brand = AppConfig.getInstance().getBrand()
        return when (selectedBrand) {
            Brand.Athleta -> {
                TextStyle(
                    color = Color(0xFF000000),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(2131296271)),
                    lineHeight = 18.sp
                )
            }
            Brand.GAP -> {
                // GAP is the only brand whose body text is not 0xFF000000.
                TextStyle(
                    color = Color(0xFF4D4D4D),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(2131296262)),
                    letterSpacing = 0.14.sp,
                    lineHeight = 17.sp
                )
            }
            Brand.BananaRepublic -> {
                TextStyle(
                    color = Color(0xFF000000),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(350),
                    fontFamily = FontFamily(Font(2131296267)),
                    letterSpacing = 0.14.sp,
                    lineHeight = 17.sp
                )
            }
            Brand.OldNavy -> {
                TextStyle(
                    color = Color(0xFF000000),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(325),
                    fontFamily = FontFamily(Font(2131296261)),
                    lineHeight = 15.4.sp
                )
            }
        }
    }

    @Composable
    public fun setDropshipInfoButtonFont(): TextStyle {
        // Button text goes with setDropshipInfoButtonBorder and setDropshipInfoButtonShape.
        // OldNavy's text color 0xFF003764 matches its border color, and Athleta's 0xFF000000 text
        // matches its border too.
        val selectedBrand: Brand = AppConfig.getInstance().getBrand()
        return when (selectedBrand) {
            Brand.Athleta -> {
                TextStyle(
                    color = Color(0xFF000000),
                    fontSize = 18.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(2131296271))
                )
            }
            Brand.GAP -> {
                TextStyle(
                    color = Color(0xFF000000),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = FontFamily(Font(2131296262))
                )
            }
            Brand.BananaRepublic -> {
                TextStyle(
                    color = Color(0xFF000000),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(350),
                    fontFamily = FontFamily(Font(2131296267))
                )
            }
            Brand.OldNavy -> {
                TextStyle(
                    color = Color(0xFF003764),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(2131296259))
                )
            }
        }
    }

    @Composable
    public fun setDropshipInfoButtonBorder(): BorderStroke {
        // All four borders are 1dp wide and only the color varies. GAP's 0xFFEDEDED border differs
        // from its 0xFF000000 button text.
        val selectedBrand: Brand = AppConfig.getInstance().getBrand()
        return when (selectedBrand) {
            Brand.Athleta -> BorderStroke(1.dp, Color(0xFF000000))
            Brand.GAP -> BorderStroke(1.dp, Color(0xFFEDEDED))
            Brand.BananaRepublic -> BorderStroke(1.dp, Color(0xFF000000))
            Brand.OldNavy -> BorderStroke(1.dp, Color(0xFF003764))
        }
    }

    @Composable
    public fun setDropshipInfoButtonShape(): Shape {
        // RoundedCornerShape(0) uses the Int overload, which takes a percentage, so 0 percent
        // gives square corners. OldNavy alone gets a fixed 6dp radius, which does not scale with
        // the button's size.
        val selectedBrand: Brand = AppConfig.getInstance().getBrand()
        return when (selectedBrand) {
            Brand.Athleta, Brand.GAP, Brand.BananaRepublic -> RoundedCornerShape(0)
            Brand.OldNavy -> RoundedCornerShape(6.dp)
        }
    }
}
