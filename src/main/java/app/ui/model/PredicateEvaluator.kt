/*
 * Turns layout conditions into TransitionPredicate values and decides, from runtime state, whether
 * a conditional block applies. Condition.toPredicate picks a predicate subtype and converts its
 * operator. WhenModel.toUiModel applies that to each condition, builds fade transitions and
 * converts the children. At display time, WhenUiModel.evaluate passes the stored predicates and
 * breakpoints to evaluatePredicates. That function reduces each predicate to a pair of values,
 * compares them with one of the private helpers and requires every result to be true.
 */
package app.ui.model

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.unit.DpSize
import kotlin.math.ceil
import layout.model.AccessibilityMode
import layout.model.Condition
import layout.model.ConditionOperator
import layout.model.Existence
import layout.model.Flag
import layout.model.MatchMode
import layout.model.TransitionEnter
import layout.model.TransitionExit
import layout.model.WhenModel

/**
 * Toggled predicates use this with their own stored flag, so IsTrue passes the flag through and
 * IsFalse inverts it.
 */
private fun evaluateBooleanPredicate(
    condition: BooleanCondition,
    value: Boolean
): Boolean {
    return when (condition) {
        BooleanCondition.IsTrue  -> value
        BooleanCondition.IsFalse -> !value
    }
}

/**
 * Uses Kotlin structural equality, so two nulls count as equal under Is, and a null against a
 * non-null string passes IsNot.
 */
private fun evaluateStringComparison(
    operator: MatchOperator,
    leftValue: String?,
    rightValue: String?
): Boolean {
    return when (operator) {
        MatchOperator.Is    -> leftValue == rightValue
        MatchOperator.IsNot -> leftValue != rightValue
    }
}

/**
 * Flagged predicates land here, with the predicate's own flag on the left and the dark mode
 * setting on the right.
 */
private fun evaluateBooleanComparison(
    operator: MatchOperator,
    leftValue: Boolean,
    rightValue: Boolean
): Boolean {
    return when (operator) {
        MatchOperator.Is    -> leftValue == rightValue
        MatchOperator.IsNot -> leftValue != rightValue
    }
}

/**
 * An empty value counts as absent, so a key mapped to an empty string fails Exists and passes
 * NotExists.
 */
private fun evaluateExistence(
    operator: ExistenceOperator,
    value: String?
): Boolean {
    return when (operator) {
        ExistenceOperator.Exists    -> !value.isNullOrEmpty()
        ExistenceOperator.NotExists -> value.isNullOrEmpty()
    }
}

private fun evaluateNumericComparison(
    operator: PredicateOperator,
    leftValue: Int?,
    rightValue: Int?
): Boolean {
    // A missing side makes every operator fail, IsNot included, so an unknown breakpoint or an
    // absent Optional value never matches.
    if (leftValue == null || rightValue == null) return false
    return when (operator) {
        PredicateOperator.Is      -> leftValue == rightValue
        PredicateOperator.IsNot   -> leftValue != rightValue
        PredicateOperator.IsBelow -> leftValue < rightValue
        PredicateOperator.IsAbove -> leftValue > rightValue
    }
}

/**
 * Uses the model's own predicates and breakpoints and passes every runtime value straight through,
 * so callers supply only the current screen, list and state values.
 */
fun WhenUiModel.evaluate(
    dpSize: DpSize,
    offerPosition: Int,
    totalOffer: Int,
    viewableItems: Int,
    isDarkModeEnabled: Boolean,
    customStateMap: Map<String, Int>,
    creativeCopy: Map<String, String>
): Boolean = evaluatePredicates(
    predicates        = predicates,
    dpSize            = dpSize,
    offerPosition     = offerPosition,
    totalOffer        = totalOffer,
    viewableItems     = viewableItems,
    isDarkModeEnabled = isDarkModeEnabled,
    breakpoints       = breakpoints,
    customStateMap    = customStateMap,
    creativeCopy      = creativeCopy
)

/**
 * Returns true only when every predicate holds, so an empty list returns true. Each predicate is
 * first reduced to an optional left and right integer. The subtype then chooses which comparison
 * runs and which of those values it uses.
 */
fun evaluatePredicates(
    predicates: List<TransitionPredicate>,
    dpSize: DpSize,
    offerPosition: Int,
    totalOffer: Int,
    viewableItems: Int,
    isDarkModeEnabled: Boolean,
    breakpoints: Map<DeviceType, Int>,
    customStateMap: Map<String, Int>,
    creativeCopy: Map<String, String>
): Boolean {
    // map is used rather than all, so every predicate is evaluated even after one has failed. On
    // the left side, width is truncated to whole dp, so 411.4 gives 411. The page index rounds
    // toward zero, so position 5 with 2 visible gives 2. Keyed state defaults to 0 when the key is
    // absent.
    val results = predicates.map { predicate ->

        val leftValue: Int? = when (predicate) {
            is TransitionPredicate.Named    -> dpSize.width.value.toInt()
            is TransitionPredicate.Labelled -> (offerPosition.toDouble() / viewableItems).toInt()
            is TransitionPredicate.Optional -> offerPosition
            is TransitionPredicate.Keyed    -> customStateMap[predicate.key] ?: 0
            is TransitionPredicate.Flagged  -> if (predicate.value) 1 else 0
            else -> null
        }

        // Subtypes that compare something other than integers get a null right side, and their
        // branches below do not read it.
        val rightValue: Int? = when (predicate) {
            is TransitionPredicate.Named -> {
                // A width of 411 against a breakpoint of 600 passes IsBelow. An unrecognised
                // device type, or one with no entry in breakpoints, leaves this null, so the
                // predicate fails.
                val type = DeviceType.fromValue(predicate.value)
                type?.let { breakpoints[it] }
            }
            is TransitionPredicate.Labelled -> {
                // Pages round up: 7 offers shown 2 at a time give 4 pages, and a value of -1
                // resolves to page 3. The left side is offerPosition 6 / 2 = page 3.
                // If viewableItems is 0, the division yields Infinity or NaN, which toInt turns
                // into Int.MAX_VALUE or 0.
                resolvePageValue(
                    totalPages   = ceil(totalOffer.toDouble() / viewableItems).toInt(),
                    predicateValue = predicate.value.toInt()
                )
            }
            is TransitionPredicate.Optional -> {
                // A null value leaves the right side null and the predicate fails. Otherwise, with
                // 5 offers, a value of -1 resolves to offer 4.
                predicate.value?.toInt()?.let { resolveOfferValue(totalOffer, it) }
            }
            is TransitionPredicate.Keyed -> predicate.value
            else -> null
        }

        // Flagged turns its 1 or 0 back into a Boolean and compares it with dark mode. Typed uses
        // its value as a key into creativeCopy. Toggled and Matched read only the predicate's own
        // fields.
        val result = when (predicate) {
            is TransitionPredicate.Named -> evaluateNumericComparison(
                operator = predicate.condition,
                leftValue = leftValue,
                rightValue = rightValue
            )
            is TransitionPredicate.Flagged -> evaluateBooleanComparison(
                operator = predicate.condition,
                leftValue = leftValue == 1,
                rightValue = isDarkModeEnabled
            )
            is TransitionPredicate.Optional -> evaluateNumericComparison(
                operator = predicate.condition,
                leftValue = leftValue,
                rightValue = rightValue
            )
            is TransitionPredicate.Labelled -> evaluateNumericComparison(
                operator = predicate.condition,
                leftValue = leftValue as Int,
                rightValue = rightValue
            )
            is TransitionPredicate.Typed -> evaluateExistence(
                operator = predicate.condition,
                value = creativeCopy[predicate.value]
            )
            is TransitionPredicate.Toggled -> evaluateBooleanPredicate(
                condition = predicate.condition,
                value = predicate.value
            )
            is TransitionPredicate.Keyed -> evaluateNumericComparison(
                operator = predicate.condition,
                leftValue = leftValue,
                rightValue = rightValue
            )
            is TransitionPredicate.Matched -> evaluateStringComparison(
                operator = predicate.condition,
                leftValue = predicate.input,
                rightValue = predicate.value
            )
        }

        result
    }

    return results.all { it }
}

// Negative values count back from the total number of offers.
private fun resolveOfferValue(totalOffer: Int, predicateValue: Int): Int {
    // With 5 offers, -1 gives 4 and -5 gives 0. Non-negative values are returned unchanged, even
    // when they exceed the total.
    return if (predicateValue < 0) {
        predicateValue + totalOffer
    } else {
        predicateValue
    }
}

// Negative values count back from the total number of pages.
private fun resolvePageValue(totalPages: Int, predicateValue: Int): Int {
    // With 4 pages, -4 gives page 0. Non-negative values pass through unchanged.
    return if (predicateValue < 0) {
        predicateValue + totalPages
    } else {
        predicateValue
    }
}

/**
 * Starts from EnterTransition.None and adds one fadeIn per entry, each with a tween of that
 * entry's duration in milliseconds. A null or empty list yields None.
 */
private fun buildEnterTransition(
    transitions: List<TransitionEnter>?
): EnterTransition {
    var enter: EnterTransition = EnterTransition.None
    transitions?.forEach { transition ->
        when (transition) {
            is TransitionEnter.FadeInTransition -> {
                enter = enter + fadeIn(tween(transition.duration))
            }
        }
    }
    return enter
}

/**
 * Mirrors buildEnterTransition: fadeOut tweens are combined in list order, and a null or empty
 * list yields ExitTransition.None.
 */
private fun buildExitTransition(
    transitions: List<TransitionExit>?
): ExitTransition {
    var exit: ExitTransition = ExitTransition.None
    transitions?.forEach { transition ->
        when (transition) {
            is TransitionExit.FadeOutTransition -> {
                exit = exit + fadeOut(tween(transition.duration))
            }
        }
    }
    return exit
}

/**
 * Each Condition subtype maps to exactly one TransitionPredicate subtype. The value is copied, and
 * the operator goes through the converter that matches its enum type. IndexEquals also carries its
 * key, and Range its input.
 */
fun Condition.toPredicate(): TransitionPredicate {
    return when (this) {
        is Condition.Equals -> TransitionPredicate.Named(
            condition = toNumericOperator(condition),
            value = value
        )
        is Condition.Contains -> TransitionPredicate.Optional(
            condition = toNumericOperator(condition),
            value = value
        )
        is Condition.Matches -> TransitionPredicate.Labelled(
            condition = toNumericOperator(condition),
            value = value
        )
        is Condition.BooleanCheck -> TransitionPredicate.Flagged(
            condition = toStringOperator(condition),
            value = value
        )
        is Condition.NotEquals -> TransitionPredicate.Typed(
            condition = toExistenceOperator(condition),
            value = value
        )
        is Condition.EnumCheck -> TransitionPredicate.Toggled(
            condition = toBooleanOperator(condition),
            value = value
        )
        is Condition.IndexEquals -> TransitionPredicate.Keyed(
            condition = toNumericOperator(condition),
            key = key,
            value = value
        )
        is Condition.Range -> TransitionPredicate.Matched(
            condition = toStringOperator(condition),
            input = input,
            value = value
        )
    }
}

/**
 * This and the three converters below map layout-model enums one-to-one onto the operator enums
 * that the evaluation helpers accept.
 */
private fun toBooleanOperator(flag: Flag): BooleanCondition {
    return when (flag) {
        Flag.IsTrue  -> BooleanCondition.IsTrue
        Flag.IsFalse -> BooleanCondition.IsFalse
    }
}

private fun toStringOperator(mode: MatchMode): MatchOperator {
    return when (mode) {
        MatchMode.Is    -> MatchOperator.Is
        MatchMode.IsNot -> MatchOperator.IsNot
    }
}

private fun toExistenceOperator(existence: Existence): ExistenceOperator {
    return when (existence) {
        Existence.Exists    -> ExistenceOperator.Exists
        Existence.NotExists -> ExistenceOperator.NotExists
    }
}

private fun toNumericOperator(operator: ConditionOperator): PredicateOperator {
    return when (operator) {
        ConditionOperator.Is      -> PredicateOperator.Is
        ConditionOperator.IsNot   -> PredicateOperator.IsNot
        ConditionOperator.IsBelow -> PredicateOperator.IsBelow
        ConditionOperator.IsAbove -> PredicateOperator.IsAbove
    }
}

/**
 * Conditions, breakpoints and children are converted here, and each child gets the same dark mode
 * flag. Transitions come from the optional transition block, and an absent list gives None.
 * functionallyHidden is true only for AccessibilityMode.Functionally.
 */
internal fun WhenModel.toUiModel(isDarkModeEnabled: Boolean): ToggleButtonChild {
    return WhenUiModel(
        null,
        predicates = predicates.map { it.toPredicate() },
        breakpoints = breakpoints.toDeviceBreakpoints(),
        children = children.map { it.toChildModel(isDarkModeEnabled) },
        isDarkModeEnabled = isDarkModeEnabled,
        enterTransitions = buildEnterTransition(transition?.inTransition),
        exitTransitions = buildExitTransition(transition?.outTransition),
        functionallyHidden = hide == AccessibilityMode.Functionally
    )
}
