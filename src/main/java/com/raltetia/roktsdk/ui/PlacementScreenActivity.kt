package com.raltetia.roktsdk.ui

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt

/**
 * A placement shown in its own screen over the app (bottom sheet, overlay): a dimmed backdrop
 * that closes it when tapped, and the placement at contentAlignment. A response closes it when
 * the layout says so.
 */
abstract class PlacementScreenActivity : ComponentActivity() {

    protected abstract val contentAlignment: Alignment

    private var info: PartnerDataInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = partnerDataInfo()
        val placement = info?.let { Rokt.roktImplementation.placement(it.executeId, it.placementId) }
        if (info == null || placement == null) {
            finish()
            return
        }
        this.info = info
        setContent {
            BackHandler { finish() }
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.4f))
                    .clickable(remember { MutableInteractionSource() }, indication = null) { finish() },
                contentAlignment = contentAlignment,
            ) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .clickable(remember { MutableInteractionSource() }, indication = null) {}
                        .padding(16.dp)
                ) {
                    PlacementLayout(placement.layout.layout, onResponse = { option ->
                        if (Rokt.roktImplementation.onResponse(info.executeId, info.placementId, option)) finish()
                    })
                }
            }
        }
    }

    private var closed = false

    override fun finish() {
        reportClosed()
        super.finish()
    }

    override fun onDestroy() {
        if (isFinishing) reportClosed()
        super.onDestroy()
    }

    private fun reportClosed() {
        if (closed) return
        closed = true
        info?.let { Rokt.roktImplementation.onClosed(it.executeId, it.placementId) }
    }

    @Suppress("DEPRECATION")
    private fun partnerDataInfo(): PartnerDataInfo? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(PartnerDataInfo.KEY, PartnerDataInfo::class.java)
        } else {
            intent.getParcelableExtra(PartnerDataInfo.KEY)
        }
}
