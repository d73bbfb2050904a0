/*
 * Tests LayoutDocumentReader, which turns network models from a Rokt experience response into
 * layout models. It fills copy placeholders from a creative and looks up response options by key.
 * It converts a column, keeping the nodes it can show and dropping the rest. It also parses a
 * whole experience JSON into placements. The shared creative holds two keyed response options and
 * one copy entry, and the helpers build options and text nodes.
 */
package com.raltetia.roktsdk.layout

import content.TextContent
import layout.model.ColumnModel
import layout.model.ComponentPropertiesModel
import layout.model.ElementModel
import network.model.BasicTextModel
import network.model.ColumnModel as NetworkColumn
import network.model.ComponentNode
import network.model.Creative
import network.model.CreativeNode
import network.model.ResponseOption
import network.model.StaticIconModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class LayoutDocumentReaderTest {

    /**
     * Each option's instanceGuid is "g-" followed by its id, so the assertions can tell which
     * option was picked.
     */
    private fun option(id: String, positive: Boolean, signal: String = "SignalResponse", action: String? = null) =
        ResponseOption(id, action, "g-$id", "t-$id", signal, id, id, "", positive)

    /**
     * Only "positive" is gated and has a Url action. "negative" has the default signal and no
     * action. The copy has just the "title" key.
     */
    private val creative = Creative(
        referralCreativeId = "cr", instanceGuid = "gc", token = "tc",
        responseOptionsMap = mapOf("positive" to option("yes", true, "SignalGatedResponse", "Url"), "negative" to option("no", false)),
        copy = mapOf("title" to "Hello"),
    )

    private fun text(value: String) = ComponentNode.BasicText(BasicTextModel(value = value))

    @Test
    fun `copy placeholders take the creative's copy and a missing key gives empty text`() {
        // Each %^DATA.creativeCopy.<key>^% is replaced with copy[key]. "title" gives "Hello" and
        // the missing "nope" gives "", so the result is "Hello, !".
        assertEquals("Hello, !", LayoutDocumentReader.resolveCopy("%^DATA.creativeCopy.title^%, %^DATA.creativeCopy.nope^%!", creative))
    }

    @Test
    fun `a response node takes the option stored under its key, none for another key`() {
        val yes = LayoutDocumentReader.responseOption("positive", creative)!!
        assertEquals("g-yes", yes.instanceGuid)
        assertTrue(yes.isPositive)
        // The signal and action strings become the app's ResponseSignal and ResponseAction values,
        // and a null action stays null.
        assertEquals(app.ui.model.ResponseSignal.SignalGatedResponse, yes.signalType)
        assertEquals(app.ui.model.ResponseAction.Url, yes.action)
        val no = LayoutDocumentReader.responseOption("negative", creative)!!
        assertFalse(no.isPositive)
        assertEquals(app.ui.model.ResponseSignal.SignalResponse, no.signalType)
        assertNull(no.action)
        assertNull(LayoutDocumentReader.responseOption("maybe", creative))
    }

    @Test
    fun `a column keeps the nodes it can show, each with its place in the document, and drops the others`() {
        // Of three children, the StaticIcon is dropped and the text and response nodes are kept.
        val column = LayoutDocumentReader.toLayoutModel(
            ComponentNode.Column(NetworkColumn(children = listOf(
                text("%^DATA.creativeCopy.title^%"),
                ComponentNode.StaticIcon(StaticIconModel(name = "star")),
                ComponentNode.CreativeResponse(CreativeNode(responseKey = "negative", children = listOf(text("No")))),
            ))),
            creative, 0,
        ) as ColumnModel
        assertEquals(2, column.children.size)
        val title = column.children[0] as ComponentPropertiesModel.TextComponentModel
        // The title's placeholder is already resolved from the copy when the node is converted.
        assertEquals("Hello", (title.text as TextContent.Span).text)
        val button = column.children[1] as ElementModel.ResponseElement
        // The order is 2, which is the node's index among the column's original children, counting
        // the dropped icon.
        assertEquals(2, button.order)
        // The response node's key "negative" picked the "no" option.
        assertEquals("g-no", button.responseOption!!.instanceGuid)
        assertEquals(1, button.children.size)
    }

    @Test
    fun `an experience response gives one placement per plugin with an offer, shown where its display says`() {
        // Builds one plugin's JSON. The layout schema is itself a JSON string, so JSONObject.quote
        // escapes it. The slot carries an offer only when offer is true.
        fun plugin(id: String, display: String, offer: Boolean): String {
            val schema = """{"breakpoints": {}, "display": "$display", "settings": {"closeOnComplete": false},
                "layout": {"type": "BasicText", "node": {"value": "x"}}}"""
            val slotOffer = if (offer) """, "offer": {"campaignId": "c", "creativeId": "cr",
                "creative": {"referralCreativeId": "cr", "instanceGuid": "g", "token": "t"}}""" else ""
            return """{"plugin": {"id": "$id", "name": "n", "targetElementSelector": "L-$id",
                "config": {"instanceGuid": "g-$id", "token": "t-$id", "outerLayoutSchema": ${org.json.JSONObject.quote(schema)},
                "slots": [{"instanceGuid": "s", "token": "t"$slotOffer}]}}}"""
        }
        val document = LayoutDocumentReader.read(
            """{"sessionId": "s", "token": "t", "placementContext": {"roktTagId": "r", "pageInstanceGuid": "p", "token": "c"},
                "plugins": [${plugin("a", "BOTTOMSHEET", true)}, ${plugin("b", "EMBEDDED", false)}, ${plugin("c", "FULLSCREEN", true)}]}"""
        )
        // Plugin "b" has no offer in its slot, so it yields no placement. The others keep their
        // order.
        assertEquals(listOf("a", "c"), document.placements.map { it.id })
        assertEquals(LayoutDocument.BOTTOM_SHEET, document.placements[0].layoutCode)
        // The FULLSCREEN display is read as the OVERLAY layout code.
        assertEquals(LayoutDocument.OVERLAY, document.placements[1].layoutCode)
        assertEquals("L-a", document.placements[0].targetElementSelector)
        // The schema's settings set closeOnComplete to false, and the placement's layout keeps
        // that value.
        assertFalse(document.placements[0].layout.closeOnComplete)
        assertEquals("p", document.placementContext.pageInstanceGuid)
    }
}
