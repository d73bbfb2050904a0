/*
 * Converts one experience response body into a LayoutDocument. read decodes the JSON and hands
 * each plugin to toPlacement. toPlacement picks the offers and the display preset, then converts
 * the outer schema tree with toLayoutModel. toLayoutModel recurses through children with the first
 * offer's creative, and distribution nodes expand into one offerLayout per offer. resolveCopy and
 * responseOption fill text and buttons from a creative. All functions are stateless apart from the
 * shared Json instance and the pattern.
 */
package com.raltetia.roktsdk.layout

import app.ui.model.ResponseAction
import app.ui.model.ResponseSignal
import com.raltetia.core.model.placement.Placement
import com.raltetia.core.model.placement.PlacementContext
import com.raltetia.core.model.placement.ResponseOption
import content.TextContent
import kotlinx.serialization.json.Json
import layout.model.ColumnModel
import layout.model.ComponentModel
import layout.model.ComponentPropertiesModel
import layout.model.ElementModel
import layout.model.GroupedModel
import layout.model.GroupedSettingsModel
import layout.model.NavigationTarget
import layout.model.OneByOneModel
import layout.model.OverlayModel
import layout.model.OverlaySettings
import layout.model.RootModel
import layout.model.RowModel
import layout.model.TransitionSpec
import network.model.ComponentNode
import network.model.Creative
import network.model.LayoutDisplayPreset
import network.model.NetworkExperienceResponse
import network.model.NetworkPlugin
import network.model.OfferTransition

/**
 * Reads an experience response (network.model.NetworkExperienceResponse) and turns each plugin's
 * outer layout (a RootSchemaModel of ComponentNode) into a placement of the layout model.
 *
 * Rules: text values take the creative's copy through %^DATA.creativeCopy.key^% (a missing key
 * gives ""); a CreativeResponse node takes the creative's response option stored under its
 * responseKey (none when the creative has no such key); an Overlay node holds its children over a
 * backdrop (closed by a tap on it when allowBackdropToClose); a GroupedDistribution node holds the
 * plugin's offers (one per slot with an offer, in slot order), shown viewableItems at a time (a
 * OneByOneDistribution node likewise, one offer at a time), each
 * drawn from its own creative: its "title" and "body" copy, then a row with a button per response
 * option labelled with the option's short label; node types the SDK cannot show yet are
 * left out; a plugin whose slots carry no offer is left out; the display preset picks where the
 * placement shows (BOTTOMSHEET: bottom sheet, FULLSCREEN: overlay, otherwise embedded); a layout
 * closes on a response unless its settings say closeOnComplete false.
 */
object LayoutDocumentReader {

    /**
     * ignoreUnknownKeys lets extra fields in the response pass decoding. Missing or mistyped
     * required fields still make decodeFromString throw.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * The key may use letters, digits, underscore, dot and hyphen. "Hi
     * %^DATA.creativeCopy.title^%!" with a copy of title "Deal" becomes "Hi Deal!".
     */
    private val copyPattern = Regex("""%\^DATA\.creativeCopy\.([A-Za-z0-9_.\-]+)\^%""")

    /**
     * A malformed body throws from decodeFromString and no document is returned. A null plugin
     * list gives a document with no placements.
     */
    fun read(body: String): LayoutDocument {
        val response = json.decodeFromString(NetworkExperienceResponse.serializer(), body)
        return LayoutDocument(
            sessionId = response.sessionId,
            token = response.token,
            placementContext = PlacementContext(
                roktTagId = response.placementContext.roktTagId,
                pageInstanceGuid = response.placementContext.pageInstanceGuid,
                token = response.placementContext.token,
            ),
            placements = response.plugins.orEmpty().mapNotNull { toPlacement(it.plugin) },
        )
    }

    /**
     * Returns null when no slot has an offer or when the root node's type cannot be converted.
     * Such a plugin is then dropped by read.
     */
    fun toPlacement(plugin: NetworkPlugin): Placement? {
        // Slot order is kept and slots without an offer are dropped: slots [A, empty, B] give
        // offers [A, B].
        val offers = plugin.config.slots.mapNotNull { it.offer?.creative }
        // Nodes outside a distribution are drawn from the first offer's creative, A in that
        // example.
        val creative = offers.firstOrNull() ?: return null
        val schema = plugin.config.outerLayoutSchema
        // The full offer list goes down with the tree, so a distribution nested at any depth gets
        // every offer.
        val layout = toLayoutModel(schema.layout, creative, 0, offers) ?: return null
        return Placement(
            id = plugin.id,
            instanceGuid = plugin.config.instanceGuid,
            token = plugin.config.token,
            targetElementSelector = plugin.targetElementSelector,
            layoutCode = when (schema.display) {
                // BottomSheet and FullScreen are the only presets with their own screen. Every
                // other preset, and a null one, is embedded.
                LayoutDisplayPreset.BottomSheet -> LayoutDocument.BOTTOM_SHEET
                LayoutDisplayPreset.FullScreen -> LayoutDocument.OVERLAY
                else -> LayoutDocument.EMBEDDED
            },
            layout = RootModel(layout = layout, closeOnComplete = schema.settings?.closeOnComplete ?: true),
            offerCount = offers.size,
        )
    }

    /**
     * order is the node's index in its parent's child list, and 0 for the root. Node types not
     * listed give null and are dropped by children().
     */
    fun toLayoutModel(
        node: ComponentNode,
        creative: Creative,
        order: Int,
        offers: List<Creative> = listOf(creative),
    ): ComponentModel? = when (node) {
        is ComponentNode.Column -> ColumnModel(
            properties = null, breakpoints = null, order = order, groupDescendants = false,
            containerProperties = null, transitionProperties = null,
            children = children(node.node.children, creative, offers),
        )
        is ComponentNode.Row -> RowModel(
            properties = null, breakpoints = null, order = order, groupDescendants = node.node.accessibilityGrouped,
            containerProperties = null, transitionProperties = null,
            children = children(node.node.children, creative, offers),
        )
        is ComponentNode.BasicText -> ComponentPropertiesModel.TextComponentModel(
            properties = null, transitionProperties = null, breakpoints = null, order = order,
            style = emptyList(),
            text = TextContent.Span(resolveCopy(node.node.value, creative)),
        )
        is ComponentNode.RichText -> ComponentPropertiesModel.LinkedTextComponentModel(
            properties = null, transitionProperties = null, breakpoints = null, order = order,
            style = emptyList(), linkBehavior = NavigationTarget.Externally, linkStyle = emptyList(),
            text = TextContent.Markdown(resolveCopy(node.node.value, creative)),
        )
        is ComponentNode.CreativeResponse -> ElementModel.ResponseElement(
            properties = null, breakpoints = null, order = order, containerProperties = null,
            transitionProperties = null,
            children = children(node.node.children, creative, offers),
            responseOption = responseOption(node.node.responseKey, creative),
            openTarget = null,
        )
        is ComponentNode.Overlay -> OverlayModel(
            properties = null, breakpoints = null, order = order, containerProperties = null,
            settings = OverlaySettings(node.node.allowBackdropToClose), transitionProperties = null,
            overlayWrapper = null,
            children = children(node.node.children, creative, offers),
        )
        is ComponentNode.GroupedDistribution -> GroupedModel(
            properties = null, breakpoints = null, order = order, containerProperties = null,
            transitionProperties = null,
            settings = GroupedSettingsModel(
                viewableItems = node.node.viewableItems.map { it.toInt() }.ifEmpty { listOf(1) },
                transition = when (val transition = node.node.transition) {
                    is OfferTransition.FadeInOut -> TransitionSpec.Duration(transition.settings.duration)
                },
            ),
            children = offers.mapIndexed { index, offer -> offerLayout(offer, index) },
        )
        is ComponentNode.OneByOneDistribution -> OneByOneModel(
            properties = null, breakpoints = null, order = order, containerProperties = null,
            transitionProperties = null,
            transition = when (val transition = node.node.transition) {
                is OfferTransition.FadeInOut -> TransitionSpec.Duration(transition.settings.duration)
            },
            children = offers.mapIndexed { index, offer -> offerLayout(offer, index) },
        )
        else -> null
    }

    /** One offer of a distribution, drawn from its creative (see the class comment). */
    fun offerLayout(creative: Creative, order: Int): ComponentModel {
        // Only "title" and "body" are read, and a missing key is skipped before indexing. A copy
        // with only body gives one text with order 0.
        val texts = listOf("title", "body").mapNotNull { key -> creative.copy[key] }.mapIndexed { index, text ->
            ComponentPropertiesModel.TextComponentModel(
                properties = null, transitionProperties = null, breakpoints = null, order = index,
                style = emptyList(), text = TextContent.Span(text),
            )
        }
        // The keys come from the same map responseOption looks in, so each button gets its option.
        // A button is made for every option, in the map's iteration order.
        val buttons = creative.responseOptionsMap.keys.mapIndexed { index, key ->
            val option = responseOption(key, creative)
            ElementModel.ResponseElement(
                properties = null, breakpoints = null, order = index, containerProperties = null,
                transitionProperties = null,
                children = listOf(
                    ComponentPropertiesModel.TextComponentModel(
                        properties = null, transitionProperties = null, breakpoints = null, order = 0,
                        style = emptyList(), text = TextContent.Span(option?.shortLabel.orEmpty()),
                    )
                ),
                responseOption = option,
                openTarget = null,
            )
        }
        // The row's order is the number of texts, so it always follows them: 1 with one text, 2
        // with both.
        val row = RowModel(
            properties = null, breakpoints = null, order = texts.size, groupDescendants = false,
            containerProperties = null, transitionProperties = null, children = buttons,
        )
        // The column's order is the offer's index in the distribution, so offers keep their slot
        // order.
        return ColumnModel(
            properties = null, breakpoints = null, order = order, groupDescendants = false,
            containerProperties = null, transitionProperties = null, children = texts + row,
        )
    }

    /**
     * A value without a placeholder comes back unchanged. Each placeholder is replaced on its own,
     * so one text can mix several keys.
     */
    fun resolveCopy(value: String, creative: Creative): String =
        copyPattern.replace(value) { match -> creative.copy[match.groupValues[1]].orEmpty() }

    /**
     * Returns null only when the creative has no option under responseKey.
     */
    fun responseOption(responseKey: String, creative: Creative): ResponseOption? {
        val option = creative.responseOptionsMap[responseKey] ?: return null
        return ResponseOption(
            id = option.id,
            action = when (option.action) {
                "Url" -> ResponseAction.Url
                "CaptureOnly" -> ResponseAction.CaptureOnly
                else -> null
            },
            instanceGuid = option.instanceGuid,
            token = option.token,
            signalType = if (option.signalType == "SignalGatedResponse") {
                // Any other signal string, including a null one, counts as a plain SignalResponse.
                // An unknown action string likewise gives a null action.
                ResponseSignal.SignalGatedResponse
            } else {
                ResponseSignal.SignalResponse
            },
            shortLabel = option.shortLabel,
            longLabel = option.longLabel,
            shortSuccessLabel = option.shortSuccessLabel,
            isPositive = option.isPositive,
            url = option.url,
            ignoreBranch = option.ignoreBranch,
        )
    }

    /**
     * The index comes from the original list, so a dropped node leaves a gap: [Text, unknown node,
     * Text] gives orders 0 and 2.
     */
    private fun children(nodes: List<ComponentNode>, creative: Creative, offers: List<Creative>): List<ComponentModel> =
        nodes.mapIndexedNotNull { index, child -> toLayoutModel(child, creative, index, offers) }
}
