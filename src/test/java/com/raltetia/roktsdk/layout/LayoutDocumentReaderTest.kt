package com.raltetia.roktsdk.layout

import content.TextContent
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import layout.model.ColumnModel
import layout.model.ComponentPropertiesModel
import layout.model.ElementModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class LayoutDocumentReaderTest {

    private val creative = Json.parseToJsonElement(
        """{"copy": {"title": "Hello"}, "responseOptions": [
             {"id": "n", "instanceGuid": "g-no", "token": "t", "isPositive": false, "signalType": "SignalResponse"},
             {"id": "y", "instanceGuid": "g-yes", "token": "t", "isPositive": true, "signalType": "SignalGatedResponse", "action": "Url", "url": "https://x"}]}"""
    ).jsonObject

    private fun node(json: String) = Json.parseToJsonElement(json).jsonObject

    @Test
    fun `copy placeholders take the creative's copy and a missing key gives empty text`() {
        assertEquals("Hello, !", LayoutDocumentReader.resolveCopy("%^DATA.creativeCopy.title^%, %^DATA.creativeCopy.nope^%!", creative))
    }

    @Test
    fun `a response node takes the option whose isPositive matches its key, none for another key`() {
        val yes = LayoutDocumentReader.responseOption("positive", creative)!!
        assertEquals("g-yes", yes.instanceGuid)
        assertTrue(yes.isPositive)
        assertEquals(app.ui.model.ResponseSignal.SignalGatedResponse, yes.signalType)
        assertEquals(app.ui.model.ResponseAction.Url, yes.action)
        assertEquals("g-no", LayoutDocumentReader.responseOption("Negative", creative)!!.instanceGuid)
        assertNull(LayoutDocumentReader.responseOption("maybe", creative))
    }

    @Test
    fun `a column keeps the nodes it can show, each with its place in the document, and drops unknown node types`() {
        val column = LayoutDocumentReader.readNode(node(
            """{"type": "Column", "node": {"children": [
                 {"type": "BasicText", "node": {"value": "%^DATA.creativeCopy.title^%"}},
                 {"type": "Hologram", "node": {}},
                 {"type": "CreativeResponse", "node": {"responseKey": "negative", "children": [
                    {"type": "BasicText", "node": {"value": "No"}}]}}]}}"""
        ), creative, 0) as ColumnModel
        assertEquals(2, column.children.size)
        val text = column.children[0] as ComponentPropertiesModel.TextComponentModel
        assertEquals("Hello", (text.text as TextContent.Span).text)
        val button = column.children[1] as ElementModel.ResponseElement
        assertEquals(2, button.order)
        assertFalse(button.responseOption!!.isPositive)
        assertEquals(1, button.children.size)
    }

    @Test
    fun `a placement without an offer is left out and the layout code defaults to embedded`() {
        val layout = """{"breakpoints": {}, "layout": {"type": "BasicText", "node": {"value": "x"}}}"""
        val document = LayoutDocumentReader.read(
            """{"sessionId": "s", "token": "t", "placementContext": {"roktTagId": "r", "pageInstanceGuid": "p", "token": "c"},
                "placements": [
                  {"id": "a", "instanceGuid": "ga", "token": "ta", "targetElementSelector": "L1", "layout": $layout,
                   "slots": [{"instanceGuid": "s", "token": "t", "offer": {"campaignId": "c", "creative": {"copy": {}, "responseOptions": []}}}]},
                  {"id": "b", "instanceGuid": "gb", "token": "tb", "targetElementSelector": "L2", "layout": $layout,
                   "slots": [{"instanceGuid": "s", "token": "t"}]}]}"""
        )
        assertEquals(listOf("a"), document.placements.map { it.id })
        assertEquals(LayoutDocument.EMBEDDED, document.placements[0].layoutCode)
        assertTrue(document.placements[0].layout.closeOnComplete)
        assertEquals("p", document.placementContext.pageInstanceGuid)
    }
}
