/*
 * Models the kinds of condition a layout can test as a closed set of eight, each pairing the
 * operator type held in its condition field with the value it checks.
 */
package layout.model

sealed class Condition{

    class Equals(val condition: ConditionOperator, val value: String): Condition()
    class NotEquals(val condition: Existence, val value: String): Condition()
    class IndexEquals(val condition: ConditionOperator, val key: String, val value: Int): Condition()
    class BooleanCheck(val condition: MatchMode, val value: Boolean): Condition()
    /**
     * The only kind whose value may be null.
     */
    class Contains(val condition: ConditionOperator, val value: String?): Condition()
    class Matches(val condition: ConditionOperator, val value: String): Condition()
    class EnumCheck(val condition: Flag, val value: Boolean): Condition()
    class Range(val condition: MatchMode, val input: String, val value: String): Condition()

}
