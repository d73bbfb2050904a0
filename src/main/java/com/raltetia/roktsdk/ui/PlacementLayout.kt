package com.raltetia.roktsdk.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.raltetia.core.model.placement.ResponseOption
import content.TextContent
import layout.model.ColumnModel
import layout.model.ComponentModel
import layout.model.ComponentPropertiesModel
import layout.model.ElementModel
import layout.model.RowModel

/**
 * Shows a placement's layout model: columns and rows lay out their children, texts show their
 * text, and a response element is a button that reports its response option when tapped.
 */
@Composable
fun PlacementLayout(
    model: ComponentModel,
    onResponse: (ResponseOption) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (model) {
        is ColumnModel -> Column(modifier) {
            model.children.sortedBy { it.order }.forEach { PlacementLayout(it, onResponse) }
        }
        is RowModel -> Row(modifier) {
            model.children.sortedBy { it.order }.forEach { PlacementLayout(it, onResponse) }
        }
        is ComponentPropertiesModel -> BasicText(text = model.text.plainText(), modifier = modifier)
        is ElementModel.ResponseElement -> {
            val option = model.responseOption
            Box(
                modifier
                    .border(1.dp, Color.Gray)
                    .clickable(enabled = option != null, role = Role.Button) { option?.let(onResponse) }
                    .padding(12.dp)
            ) {
                Column { model.children.sortedBy { it.order }.forEach { PlacementLayout(it, onResponse) } }
            }
        }
        else -> Unit
    }
}

internal fun TextContent.plainText(): String = when (this) {
    is TextContent.Span -> text
    is TextContent.Markdown -> markdown.orEmpty()
    TextContent.Default -> ""
}
