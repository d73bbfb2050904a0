/*
 * Checks how ColumnModel and OneByOneModel map through toChildModel to their UI models. The tests
 * cover the defaults a column gets without container properties, the values it reads from a
 * container block, the text and style carried by each child, and how a one-by-one container splits
 * its transition. The text helper builds a text component with an optional single style block, so
 * one unstyled and one styled child can be compared.
 */
package app.ui.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import content.TextContent
import layout.model.BasicStateBlockModel
import layout.model.ColumnModel
import layout.model.ComponentPropertiesModel
import layout.model.ContainerPropertiesBlockState
import layout.model.ItemKind
import layout.model.ItemStyle
import layout.model.OneByOneModel
import layout.model.TransitionSpec
import layout.model.SizeMode
import layout.model.TextStylingPropertiesModel
import layout.model.TextTransform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ColumnTextMapperTest {

    /**
     * Without a transform the style list is empty. With one, it is a single block holding the
     * transform and a 2, and that 2 is the maxLines the styled child is expected to have.
     */
    private fun text(value: String, order: Int, transform: TextTransform? = null) =
        ComponentPropertiesModel.TextComponentModel(
            properties = null, transitionProperties = null, breakpoints = null, order = order,
            style = transform?.let {
                listOf(BasicStateBlockModel(TextStylingPropertiesModel(
                    null, 16f, null, null, null, SizeMode.Auto, null, null, it, null, null, 2,
                )))
            }.orEmpty(),
            text = TextContent.Span(value),
        )

    @Test
    fun columnOfTextsMapsToColumnOfTextModels() {
        val column = ColumnModel(
            properties = null, breakpoints = null, order = 0, groupDescendants = false,
            containerProperties = null, transitionProperties = null,
            children = listOf(text("Hello", 0), text("hello wORLD", 1, TextTransform.TextTransformOne)),
        ).toChildModel(isDarkModeEnabled = false) as ColumnUiModel

        // Without container properties the column stacks from the top, aligned to the start.
        assertEquals(Arrangement.Top, column.verticalArrangements.single().default)
        assertEquals(Alignment.Start, column.horizontalAlignments.single().default)
        // Even with no container block the column gets one overflow entry, Auto.
        assertEquals(listOf(Overflow.Auto), column.overflow)
        val first = column.children[0] as BasicTextUiModel
        assertEquals(TextSource.Value("Hello"), first.styling.single().default.text)
        // An unstyled text has no line limit: maxLines is Int.MAX_VALUE.
        assertEquals(Int.MAX_VALUE, first.styling.single().default.maxLines)
        // A styled span keeps its text; the transform is carried for the component to apply.
        val second = (column.children[1] as BasicTextUiModel).styling.single().default
        assertEquals(TextSource.Value("hello wORLD"), second.text)
        // The UI enum is written out in full because layout.model.TextTransform is imported under
        // the same simple name; TextTransformOne maps to Capitalize.
        assertEquals(app.ui.model.TextTransform.Capitalize, second.textTransform)
        assertEquals(2, second.maxLines)
    }

    @Test
    fun containerGapSpacesTheColumnAndCapitalizeOnlyRaisesLowercaseFirstLetters() {
        // The container block sets ItemKindB, ItemStyleC and a 12.9 gap, and groupDescendants is
        // true.
        val column = ColumnModel(
            properties = null, breakpoints = null, order = 0, groupDescendants = true,
            containerProperties = listOf(ContainerPropertiesBlockState(
                alignments = BasicStateBlockModel(ItemKind.ItemKindB),
                arrangements = BasicStateBlockModel(ItemStyle.ItemStyleC),
                borderPropertiesModels = null, shadows = null, overflow = null,
                gaps = BasicStateBlockModel(12.9f), blurs = null,
            )),
            transitionProperties = null, children = emptyList(),
        ).toChildModel(isDarkModeEnabled = false) as ColumnUiModel

        // The gap is truncated to whole dp.
        assertEquals(androidx.compose.ui.unit.Dp(12f), column.verticalArrangements.single().default.spacing)
        // For a column, ItemKindB gives Alignment.End as the horizontal alignment.
        assertEquals(Alignment.End, column.horizontalAlignments.single().default)
        assertTrue(column.groupDescendants)
        // Only lowercase letters that start a word are raised. In hello wORLD  x, h and x become H
        // and X, W is already upper case, ORLD stays as it is, and the double space is kept.
        assertEquals("Hello WORLD  X", applyTextTransform("hello wORLD  x", TextTransform.TextTransformOne))
    }

    @Test
    fun oneByOneShowsOneChildAtATimeWithHalfTheTransitionEach() {
        // A 600 ms transition with two children.
        val oneByOne = OneByOneModel(
            properties = null, breakpoints = null, order = 0, containerProperties = null,
            transitionProperties = null, transition = TransitionSpec.Duration(600),
            children = listOf(text("First offer", 0), text("Second offer", 1)),
        ).toChildModel(isDarkModeEnabled = false) as ComponentItemHidden

        assertEquals(listOf(1), oneByOne.viewableItems)
        // The 600 ms transition is halved to 300.
        assertEquals(300, oneByOne.transition.duration)
        // Without container properties the content sits at TopStart.
        assertEquals(Alignment.TopStart, oneByOne.containerAlignment.single().default)
        // The children keep their order and their texts.
        assertEquals(
            listOf(TextSource.Value("First offer"), TextSource.Value("Second offer")),
            oneByOne.children.map { (it as BasicTextUiModel).styling.single().default.text },
        )
    }
}
