/*
 * Drives evaluatePredicates through the eval helper. eval turns each Condition into a predicate
 * with toPredicate and fills every other input with fixed defaults: a 400 by 800 dp screen, offer
 * 0 of 5, one viewable item, light mode, empty custom state and copy, and breakpoints of 320 for
 * Mobile and 1024 for Desktop. Each test changes only the inputs that one kind of condition reads,
 * so a failure points at that kind's mapping. The last test checks WhenModel.toUiModel, which maps
 * breakpoint keys, the hide setting and nested children.
 */
package app.ui.model

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import layout.model.AccessibilityMode
import layout.model.Condition
import layout.model.ConditionOperator
import layout.model.Existence
import layout.model.Flag
import layout.model.MatchMode
import layout.model.ScreenType
import layout.model.WhenModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PredicateEvaluatorTest {

    /**
     * Every input has a default, so a test overrides only what it checks; conditions come as a
     * vararg, so a call with none evaluates an empty list.
     */
    private fun eval(
        vararg conditions: Condition,
        width: Int = 400,
        offerPosition: Int = 0,
        totalOffer: Int = 5,
        viewableItems: Int = 1,
        dark: Boolean = false,
        custom: Map<String, Int> = emptyMap(),
        copy: Map<String, String> = emptyMap()
    ) = evaluatePredicates(
        predicates = conditions.map { it.toPredicate() },
        dpSize = DpSize(width.dp, 800.dp),
        offerPosition = offerPosition,
        totalOffer = totalOffer,
        viewableItems = viewableItems,
        isDarkModeEnabled = dark,
        breakpoints = mapOf(DeviceType.Mobile to 320, DeviceType.Desktop to 1024),
        customStateMap = custom,
        creativeCopy = copy
    )

    @Test
    fun screenWidthComparesAgainstTheNamedBreakpoint() {
        // The width of 400 is above Mobile's 320, so IsAbove holds and IsBelow fails; it is below
        // Desktop's 1024, so IsBelow holds there.
        assertTrue(eval(Condition.Equals(ConditionOperator.IsAbove, "mobile")))
        assertFalse(eval(Condition.Equals(ConditionOperator.IsBelow, "mobile")))
        assertTrue(eval(Condition.Equals(ConditionOperator.IsBelow, "Desktop")))
        // an unknown or unmapped device type fails every operator, IsNot included
        assertFalse(eval(Condition.Equals(ConditionOperator.IsNot, "Watch")))
        // Portrait gives the same failed result as the unknown name Watch, even under IsNot.
        assertFalse(eval(Condition.Equals(ConditionOperator.IsNot, "Portrait")))
    }

    @Test
    fun offerAndPagePositionsCountBackFromTheEnd() {
        // Contains reads the offer position, and -1 names the last offer: with 5 offers that is
        // position 4, so position 3 fails.
        assertTrue(eval(Condition.Contains(ConditionOperator.Is, "-1"), offerPosition = 4, totalOffer = 5))
        assertFalse(eval(Condition.Contains(ConditionOperator.Is, "-1"), offerPosition = 3, totalOffer = 5))
        // A null value makes even IsNot fail for the offer position.
        assertFalse(eval(Condition.Contains(ConditionOperator.IsNot, null), offerPosition = 3))
        // 7 offers two at a time: 4 pages, -1 is page 3 (offer 6 alone), offer 5 sits on page 2
        assertTrue(eval(Condition.Matches(ConditionOperator.Is, "-1"), offerPosition = 6, totalOffer = 7, viewableItems = 2))
        assertFalse(eval(Condition.Matches(ConditionOperator.Is, "-1"), offerPosition = 5, totalOffer = 7, viewableItems = 2))
        // Page 0 holds offers 0 and 1, so offer 5, on page 2, fails Is 0.
        assertFalse(eval(Condition.Matches(ConditionOperator.Is, "0"), offerPosition = 5, totalOffer = 7, viewableItems = 2))
    }

    @Test
    fun customStateDarkModeCopyAndStaticChecks() {
        // A key absent from the custom state reads as 0 here, so Is k 0 holds with an empty map.
        assertTrue(eval(Condition.IndexEquals(ConditionOperator.Is, "k", 0)))
        // With k set to 2, IsAbove 1 holds.
        assertTrue(eval(Condition.IndexEquals(ConditionOperator.IsAbove, "k", 1), custom = mapOf("k" to 2)))
        // BooleanCheck follows the dark mode flag passed as dark.
        assertTrue(eval(Condition.BooleanCheck(MatchMode.Is, true), dark = true))
        assertFalse(eval(Condition.BooleanCheck(MatchMode.Is, true), dark = false))
        // Exists needs a non-empty copy value: an empty string fails Exists, a missing key passes
        // NotExists, and Hi passes Exists.
        assertFalse(eval(Condition.NotEquals(Existence.Exists, "title"), copy = mapOf("title" to "")))
        assertTrue(eval(Condition.NotEquals(Existence.NotExists, "title")))
        assertTrue(eval(Condition.NotEquals(Existence.Exists, "title"), copy = mapOf("title" to "Hi")))
        // EnumCheck compares its flag with the boolean: IsFalse passes for false and IsTrue fails
        // for it.
        assertTrue(eval(Condition.EnumCheck(Flag.IsFalse, false)))
        assertFalse(eval(Condition.EnumCheck(Flag.IsTrue, false)))
        // For these two strings, Range fails under Is and passes under IsNot.
        assertTrue(eval(Condition.Range(MatchMode.IsNot, "a", "b")))
        assertFalse(eval(Condition.Range(MatchMode.Is, "a", "b")))
    }

    @Test
    fun predicatesAreAndedAndAnEmptyListPasses() {
        // With no conditions the result is true.
        assertTrue(eval())
        // One false condition makes the whole list false, because conditions are combined with
        // and.
        assertFalse(eval(Condition.EnumCheck(Flag.IsTrue, true), Condition.EnumCheck(Flag.IsTrue, false)))
    }

    @Test
    fun whenModelMapsBreakpointsHidingAndNestedChildren() {
        val inner = WhenModel(breakpoints = null, order = 0, predicates = emptyList(), transition = null, hide = null)
        val outer = WhenModel(
            breakpoints = mapOf(ScreenType.Mobile to 320),
            order = 0,
            predicates = listOf(Condition.EnumCheck(Flag.IsTrue, true)),
            children = listOf(inner),
            transition = null,
            hide = AccessibilityMode.Functionally
        )
        // toUiModel returns a general type, so the result is cast to WhenUiModel to read its
        // fields.
        val ui = outer.toUiModel(isDarkModeEnabled = true) as WhenUiModel
        assertEquals(mapOf(DeviceType.Mobile to 320), ui.breakpoints)
        // The Functionally hide setting becomes functionallyHidden true, and the ScreenType.Mobile
        // key became DeviceType.Mobile above; the child, whose hide is null, maps to false.
        assertTrue(ui.functionallyHidden)
        assertTrue(ui.isDarkModeEnabled)
        assertEquals(1, ui.predicates.size)
        assertFalse((ui.children.single() as WhenUiModel).functionallyHidden)
    }
}
