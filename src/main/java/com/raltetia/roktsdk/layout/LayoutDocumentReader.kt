package com.raltetia.roktsdk.layout

import app.ui.model.ResponseAction
import app.ui.model.ResponseSignal
import com.raltetia.core.model.placement.Placement
import com.raltetia.core.model.placement.PlacementContext
import com.raltetia.core.model.placement.ResponseOption
import content.TextContent
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import layout.model.ColumnModel
import layout.model.ComponentModel
import layout.model.ComponentPropertiesModel
import layout.model.ElementModel
import layout.model.NavigationTarget
import layout.model.RootModel
import layout.model.RowModel

/**
 * Reads an experience response in the network schema (network.model: NetworkExperienceResponse,
 * NetworkPlacement, NetworkSlot, NetworkCreative, and layout nodes written as
 * {"type": "Column", "node": {...}} like ComponentNode) into the layout model.
 *
 * Rules: text values take the creative's copy through %^DATA.creativeCopy.key^% (a missing key
 * gives ""); a CreativeResponse node takes the response option whose isPositive matches its
 * responseKey ("positive"/"negative", none when no option matches); node types the SDK cannot show
 * are left out; a placement with no slot offer is left out.
 */
object LayoutDocumentReader {

    private val json = Json { ignoreUnknownKeys = true }
    private val copyPattern = Regex("""%\^DATA\.creativeCopy\.([A-Za-z0-9_.\-]+)\^%""")

    fun read(body: String): LayoutDocument {
        val root = json.parseToJsonElement(body).jsonObject
        val context = root.obj("placementContext")
        val placements = root["placements"]?.jsonArray.orEmpty().mapNotNull { readPlacement(it.jsonObject) }
        return LayoutDocument(
            sessionId = root.str("sessionId"),
            token = root.str("token"),
            placementContext = PlacementContext(
                roktTagId = context.str("roktTagId"),
                pageInstanceGuid = context.str("pageInstanceGuid"),
                token = context.str("token"),
            ),
            placements = placements,
        )
    }

    private fun readPlacement(placement: JsonObject): Placement? {
        val slot = placement["slots"]?.jsonArray?.firstOrNull()?.jsonObject ?: return null
        val creative = slot["offer"]?.let { (it as? JsonObject)?.obj("creative") } ?: return null
        val layout = placement.obj("layout")
        val node = readNode(layout.obj("layout"), creative, 0) ?: return null
        val settings = layout["settings"] as? JsonObject
        return Placement(
            id = placement.str("id"),
            instanceGuid = placement.str("instanceGuid"),
            token = placement.str("token"),
            targetElementSelector = placement.str("targetElementSelector"),
            layoutCode = placement["placementLayoutCode"]?.jsonPrimitive?.contentOrNull ?: LayoutDocument.EMBEDDED,
            layout = RootModel(
                layout = node,
                closeOnComplete = settings?.get("closeOnComplete")?.jsonPrimitive?.booleanOrNull ?: true,
            ),
        )
    }

    fun readNode(element: JsonObject, creative: JsonObject, order: Int): ComponentModel? {
        val node = element["node"] as? JsonObject ?: return null
        return when (element["type"]?.jsonPrimitive?.contentOrNull) {
            "Column" -> ColumnModel(
                properties = null, breakpoints = null, order = order, groupDescendants = false,
                containerProperties = null, transitionProperties = null,
                children = readChildren(node, creative),
            )
            "Row" -> RowModel(
                properties = null, breakpoints = null, order = order, groupDescendants = false,
                containerProperties = null, transitionProperties = null,
                children = readChildren(node, creative),
            )
            "BasicText" -> ComponentPropertiesModel.TextComponentModel(
                properties = null, transitionProperties = null, breakpoints = null, order = order,
                style = emptyList(),
                text = TextContent.Span(resolveCopy(node.str("value"), creative)),
            )
            "RichText" -> ComponentPropertiesModel.LinkedTextComponentModel(
                properties = null, transitionProperties = null, breakpoints = null, order = order,
                style = emptyList(), linkBehavior = NavigationTarget.Externally, linkStyle = emptyList(),
                text = TextContent.Markdown(resolveCopy(node.str("value"), creative)),
            )
            "CreativeResponse" -> ElementModel.ResponseElement(
                properties = null, breakpoints = null, order = order, containerProperties = null,
                transitionProperties = null,
                children = readChildren(node, creative),
                responseOption = responseOption(node.str("responseKey"), creative),
                openTarget = null,
            )
            else -> null
        }
    }

    fun resolveCopy(value: String, creative: JsonObject): String {
        val copy = creative["copy"] as? JsonObject
        return copyPattern.replace(value) { match ->
            (copy?.get(match.groupValues[1]) as? JsonPrimitive)?.contentOrNull.orEmpty()
        }
    }

    fun responseOption(responseKey: String, creative: JsonObject): ResponseOption? {
        val positive = when (responseKey.lowercase()) {
            "positive" -> true
            "negative" -> false
            else -> return null
        }
        val option = creative["responseOptions"]?.jsonArray.orEmpty()
            .map { it.jsonObject }
            .firstOrNull { it["isPositive"]?.jsonPrimitive?.booleanOrNull == positive } ?: return null
        return ResponseOption(
            id = option.str("id"),
            action = when (option["action"]?.jsonPrimitive?.contentOrNull) {
                "Url" -> ResponseAction.Url
                "CaptureOnly" -> ResponseAction.CaptureOnly
                else -> null
            },
            instanceGuid = option.str("instanceGuid"),
            token = option.str("token"),
            signalType = if (option["signalType"]?.jsonPrimitive?.contentOrNull == "SignalGatedResponse") {
                ResponseSignal.SignalGatedResponse
            } else {
                ResponseSignal.SignalResponse
            },
            shortLabel = option.str("shortLabel"),
            longLabel = option.str("longLabel"),
            shortSuccessLabel = option.str("shortSuccessLabel"),
            isPositive = positive,
            url = option["url"]?.jsonPrimitive?.contentOrNull,
            ignoreBranch = option["ignoreBranch"]?.jsonPrimitive?.booleanOrNull,
        )
    }

    private fun readChildren(node: JsonObject, creative: JsonObject): List<ComponentModel> =
        (node["children"] as? JsonArray).orEmpty()
            .mapIndexedNotNull { index, child -> (child as? JsonObject)?.let { readNode(it, creative, index) } }

    private fun JsonObject.obj(key: String): JsonObject =
        this[key] as? JsonObject ?: throw IllegalArgumentException("missing object $key")

    private fun JsonObject.str(key: String): String =
        (this[key] as? JsonPrimitive)?.contentOrNull.orEmpty()

    private fun JsonArray?.orEmpty(): List<JsonElement> = this ?: emptyList()
}
