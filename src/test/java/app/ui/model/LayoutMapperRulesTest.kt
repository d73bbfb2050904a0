/*
 * Checks the rules that map layout models to UI models: hex colour parsing, and the bottom sheet's
 * backdrop colour, defaults, settings, border radius, overflow and transition. It also covers
 * which image URL is chosen for each mode, how an image with a background image is wrapped, and
 * the defaults and per-state alignments of rows and progress indicators. The image, sheet, row and
 * indicatorItem helpers build minimal models and expose only the parts a test varies, so each
 * assertion isolates one rule.
 */
package app.ui.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import layout.model.BackgroundImageModel
import layout.model.BackgroundPropertiesModel
import layout.model.BasicStateBlockModel
import layout.model.BorderPropertiesModel
import layout.model.BottomSheetModel
import layout.model.BottomSheetSettings
import layout.model.BottomSheetWrapper
import layout.model.ComponentPropertiesModel
import layout.model.ContainerPropertiesBlockState
import layout.model.ContainerPropertiesModel
import layout.model.GeneralPropertiesModel
import layout.model.ImageModel
import layout.model.ItemKind
import layout.model.ItemStyle
import layout.model.RowModel
import layout.model.OverflowType
import layout.model.ProgressIndicatorItemStyleModel
import layout.model.ProgressIndicatorModel
import layout.model.Padding
import layout.model.ScaleType
import layout.model.SpacingPropertiesModel
import layout.model.Style
import layout.model.StyleBundle
import layout.model.ThemeColorModel
import layout.model.ThemeUrlModel
import layout.model.TransitionModel
import layout.model.Variant
import content.TextContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class LayoutMapperRulesTest {

    /**
     * A FitCenter image with separate light and dark URLs and a blank alt; an optional background
     * goes into its single properties block.
     */
    private fun image(background: BackgroundPropertiesModel? = null) = ImageModel(
        properties = listOf(BasicStateBlockModel(GeneralPropertiesModel(background = background))),
        transitionProperties = null,
        breakpoints = null,
        order = 0,
        scaleType = ScaleType.FitCenter,
        url = ThemeUrlModel(light = "https://img/light.png", dark = "https://img/dark.png"),
        alt = " ",
    )

    /**
     * The wrapper's background colour becomes the backdrop colour; container entries, settings,
     * transition and children vary per test.
     */
    private fun sheet(
        wrapperColor: ThemeColorModel?,
        container: List<ContainerPropertiesModel>?,
        settings: BottomSheetSettings?,
        transition: TransitionModel? = null,
        children: List<layout.model.ComponentModel> = emptyList(),
    ) = BottomSheetModel(
        properties = null,
        breakpoints = null,
        order = 0,
        containerProperties = container,
        settings = settings,
        transitionProperties = transition,
        bottomSheetWrapper = BottomSheetWrapper(
            background = listOf(BasicStateBlockModel(BackgroundPropertiesModel(backgroundColor = wrapperColor))),
            containerProperties = null,
        ),
        children = children,
    )

    @Test
    fun colorsParseSixAndEightDigitHexAndRefuseOthers() {
        // Six digits get full alpha. Eight digits are read with the alpha first, and the leading #
        // is optional.
        assertEquals(Color(0xFF112233), "#112233".toColor())
        assertEquals(Color(0x80112233), "80112233".toColor())
        // Five digits or non-hex characters give null.
        assertNull("#12345".toColor())
        assertNull("#zzzzzz".toColor())
    }

    @Test
    fun bottomSheetTakesBackdropColorForTheModeAndFallsBackWhenUnparsable() {
        val colors = ThemeColorModel(light = "#FFFFFF", dark = "#000000")
        // Dark mode takes the dark value #000000, giving Black; light mode takes #FFFFFF, giving
        // White.
        assertEquals(Color.Black, sheet(colors, null, null).toBottomSheetUiModel(isDarkModeEnabled = true).backDropBackgroundColor)
        assertEquals(Color.White, sheet(colors, null, null).toBottomSheetUiModel(isDarkModeEnabled = false).backDropBackgroundColor)
        // The word white is not hex, so the backdrop colour is Color.Unspecified.
        val bad = sheet(ThemeColorModel(light = "white"), null, null).toBottomSheetUiModel(false)
        assertEquals(Color.Unspecified, bad.backDropBackgroundColor)
    }

    @Test
    fun bottomSheetDefaultsWithoutSettingsOrContainers() {
        // Without settings, containers or a transition: the backdrop does not close the sheet,
        // there is no radius, overflow is a single Auto, and there is no transition and a duration
        // of 0.
        val model = sheet(null, null, null).toBottomSheetUiModel(false)
        assertFalse(model.allowBackdropToClose)
        assertNull(model.borderRadius)
        assertEquals(listOf(Overflow.Auto), model.overflow)
        assertNull(model.transitionProperty)
        assertEquals(0, model.transitionDuration)
    }

    @Test
    fun bottomSheetReadsSettingsBorderOverflowAndTransition() {
        val border = BorderPropertiesModel(12.6f, ThemeColorModel(light = "#000000"), listOf(1f), Style.Solid, true)
        // Two container entries give two overflow values in order: the first entry's Hidden, then
        // Auto for the entry that sets none.
        val container = listOf(
            ContainerPropertiesModel(borderPropertiesModel = border, overflow = OverflowType.Hidden),
            ContainerPropertiesModel(borderPropertiesModel = null),
        )
        // The transition style's padding of top 4 and start 8 should come out as 4.dp and 8.dp.
        val transition = TransitionModel(
            predicates = emptyList(),
            duration = 300,
            style = StyleBundle(GeneralPropertiesModel(spacing = SpacingPropertiesModel(padding = Padding(top = 4, start = 8))), null, null),
        )
        val model = sheet(null, container, BottomSheetSettings(allowBackdropToClose = true), transition).toBottomSheetUiModel(false)
        assertTrue(model.allowBackdropToClose)
        // The radius comes from the first entry's border; 12.6 is truncated to 12.
        assertEquals(12, model.borderRadius)
        assertEquals(listOf(Overflow.Hidden, Overflow.Auto), model.overflow)
        assertEquals(300, model.transitionDuration)
        assertEquals(4.dp, model.transitionProperty?.paddingTop)
        assertEquals(8.dp, model.transitionProperty?.paddingStart)
    }

    @Test
    fun imageChildIsPlainImageWithBlankAltDroppedAndUrlForTheMode() {
        // Dark mode picks the dark URL, and the blank alt maps to null.
        val child = sheet(null, null, null, children = listOf(image())).toBottomSheetUiModel(isDarkModeEnabled = true).children.single()
        child as ImageUiModel
        assertEquals("https://img/dark.png", child.url)
        assertNull(child.alt)
    }

    @Test
    fun imageWithBackgroundImageIsWrappedInABoxWithTheBackgroundFirst() {
        val background = BackgroundPropertiesModel(
            backgroundColor = ThemeColorModel(light = "#FF0000"),
            backgroundImage = BackgroundImageModel(ThemeUrlModel("https://img/bg.png", null), null, Variant.Filled),
        )
        // An image with a background image becomes a BoxUiModel with two children. The first is
        // the background image, which carries the background colour; the second is the content
        // image, which has no background colour.
        val box = image(background).toImageUiModel(isDarkModeEnabled = false) as BoxUiModel
        val (bg, content) = box.children
        bg as ImageUiModel
        assertEquals("https://img/bg.png", bg.url)
        assertEquals(ThemeColorUiModel(light = "#FF0000"), bg.properties!!.single().default.backgroundColor)
        content as ImageUiModel
        assertNull(content.properties!!.single().default.backgroundColor)
        // The image's scale type maps to a Compose ContentScale.
        assertTrue(content.scale is ContentScale)
    }

    /**
     * A row that groups its descendants and holds a single image.
     */
    private fun row(container: List<ContainerPropertiesModel>?) = RowModel(
        properties = null,
        breakpoints = null,
        order = 0,
        groupDescendants = true,
        containerProperties = container,
        transitionProperties = null,
        children = listOf(image()),
    )

    @Test
    fun rowWithoutContainerStylesStartsAtTheTopStart() {
        // Without container properties a row gets Arrangement.Start, Alignment.Top and a single
        // Auto overflow.
        val model = row(null).toLayoutComponent(false) as RowUiModel
        assertEquals(Arrangement.Start, model.horizontalArrangements.single().default)
        assertEquals(Alignment.Top, model.verticalAlignments.single().default)
        assertEquals(listOf(Overflow.Auto), model.overflow)
        assertTrue(model.groupDescendants)
        assertTrue(model.children.single() is ImageUiModel)
    }

    @Test
    fun rowGapSpacesItsChildren() {
        // A gap of 8 gives an arrangement spaced by 8.dp, and Scroll overflow passes through
        // unchanged.
        val spaced = row(listOf(ContainerPropertiesModel(arrangement = ItemStyle.ItemStyleB, borderPropertiesModel = null, gap = 8f, overflow = OverflowType.Scroll)))
            .toLayoutComponent(false) as RowUiModel
        assertEquals(8.dp, spaced.horizontalArrangements.single().default.spacing)
        assertEquals(listOf(Overflow.Scroll), spaced.overflow)
        // Without a gap, ItemStyleB with ItemKindB still gives Start and Top for a row; in a
        // column, ItemKindB gave End.
        val packed = row(listOf(ContainerPropertiesModel(arrangement = ItemStyle.ItemStyleB, alignment = ItemKind.ItemKindB, borderPropertiesModel = null)))
            .toLayoutComponent(false) as RowUiModel
        assertEquals(Arrangement.Start, packed.horizontalArrangements.single().default)
        assertEquals(Alignment.Top, packed.verticalAlignments.single().default)
    }

    /**
     * An indicator item with two properties blocks, an optional container block and empty text.
     */
    private fun indicatorItem(container: List<ContainerPropertiesBlockState>?) = ProgressIndicatorItemStyleModel(
        properties = listOf(BasicStateBlockModel(GeneralPropertiesModel()), BasicStateBlockModel(GeneralPropertiesModel())),
        containerProperties = container,
        transitionProperties = null,
        text = ComponentPropertiesModel.TextComponentModel(null, null, null, 0, emptyList(), TextContent.Span("")),
    )

    @Test
    fun progressIndicatorTakesItsContainerEntriesAndDefaultsWithoutThem() {
        val container = ContainerPropertiesBlockState(
            alignments = BasicStateBlockModel(ItemKind.ItemKindA), arrangements = BasicStateBlockModel(ItemStyle.ItemStyleA),
            borderPropertiesModels = null, shadows = null, overflow = null, gaps = null, blurs = null,
        )
        // Only the active item gets the container block; the plain item gets none, and the seen
        // item is null.
        val model = ProgressIndicatorModel(
            properties = null, breakpoints = null, order = 0, containerProperties = listOf(container),
            transitionProperties = null, indicator = TextContent.Span("1 of 3"),
            indicatorItem = indicatorItem(null), activeIndicatorItem = indicatorItem(listOf(container)), seenIndicatorItem = null,
            startPosition = 1, accessibilityHidden = false,
        ).toChildModel(isDarkModeEnabled = false) as ProgressIndicatorUiModel
        // The indicator's own container maps ItemStyleA to End horizontally and ItemKindA to
        // Bottom vertically.
        assertEquals(Arrangement.End, model.horizontalArrangements.single().default)
        assertEquals(Alignment.Bottom, model.verticalAlignments.single().default)
        assertEquals(TextSource.Value("1 of 3"), model.indicator)
        // An item without a container gets TopStart. The active item, given the same ItemKindA and
        // ItemStyleA, gets Center.
        assertEquals(Alignment.TopStart, model.indicatorItem.contentAlignments.single().default)
        assertEquals(Alignment.Center, model.activeIndicatorItem!!.contentAlignments.single().default)
        // Both properties blocks of the active item are kept.
        assertEquals(2, model.activeIndicatorItem!!.properties!!.size)
        assertNull(model.seenIndicatorItem)
    }

    @Test
    fun progressIndicatorItemGivesEachStateItsOwnAlignment() {
        // Five states, each with its own kind and style, to check that they are paired state by
        // state.
        val container = ContainerPropertiesBlockState(
            alignments = BasicStateBlockModel(ItemKind.ItemKindA, ItemKind.ItemKindB, ItemKind.ItemKindC, ItemKind.ItemKindC, ItemKind.ItemKindB),
            arrangements = BasicStateBlockModel(ItemStyle.ItemStyleA, ItemStyle.ItemStyleA, ItemStyle.ItemStyleB, ItemStyle.ItemStyleA, ItemStyle.ItemStyleB),
            borderPropertiesModels = null, shadows = null, overflow = null, gaps = null, blurs = null,
        )
        val alignments = indicatorItem(listOf(container)).toProgressIndicatorItem(isDarkModeEnabled = false).contentAlignments.single()
        // Pairing by state gives A with A as Center, B with A as BottomCenter, C with B as TopEnd,
        // C with A as TopCenter, and B with B as BottomEnd.
        assertEquals(
            BasicStateBlockUiModel(Alignment.Center, Alignment.BottomCenter, Alignment.TopEnd, Alignment.TopCenter, Alignment.BottomEnd),
            alignments
        )
    }
}
