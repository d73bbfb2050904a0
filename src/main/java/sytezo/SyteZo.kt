/*
 * Renders a full-width banner row in the theme's primary color. The row holds an optional gem
 * icon, locked or unlocked, followed by centred white text of up to two lines. The message depends
 * on the model's tier and unlock state and on the app-wide brand. The brand is read from the
 * global config during composition rather than passed in, so the same model can render differently
 * per brand.
 */
package sytezo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import brand2.Brand

import com.valvirex.bronga.R

import app.ui.widget.AppConfig

import theme.WrapText

@Composable
fun SyteZo(
    model: SyteZoModel
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.primary)
            .padding(vertical = 8.dp, horizontal = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spacer sits inside this branch, so hiding the icon also drops the 5 dp gap and the
        // text stays centred on its own.
        if (model.showIcon) {
            val icon = if(model.isUnlocked) {
                R.drawable.ic_gem_unlocked
            }else {
                R.drawable.ic_gem_lock
            }
            // A null content description marks the icon as decorative, so accessibility services
            // skip it.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.White
            )
            Spacer(
                modifier = Modifier
                    .size(5.dp),
            )
        }

        // Cases are checked in order. For GAP, a card member gets the earn-points text even when
        // unlocked. For other brands, unlocked wins over tier, so an unlocked card member sees the
        // pickup-enabled text. Any other locked tier gets text formatted with the tier's display
        // name.
        val text = when {
            currentBrand() == Brand.GAP
                    && model.tier == LoyaltyTier.CARD_MEMBER -> stringResource(id = R.string.use_earn_gem_points)
            model.isUnlocked -> stringResource(id = R.string.pickup_enabled_at)
            model.tier == LoyaltyTier.CARD_MEMBER -> stringResource(id = R.string.pickup_card_members_only)
            else -> stringResource(id = R.string.use_earn_gem_points_test, model.tier.displayName)
        }
        // Long messages are cut to two lines with an ellipsis rather than growing the banner
        // further.
        WrapText(
            text = text,
            color = Color.White,
            textAlign = TextAlign.Center,
            fontSize = 17.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            textStyle = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Read again on every recomposition of SyteZo.
 */
private fun currentBrand(): Brand = AppConfig.getInstance().getBrand()
