package layout.model

/**
 * Sealed, so a when over the eight subclasses can be exhaustive without else. Only Contains
 * accepts a null value.
 */
sealed class Condition2{

    class Equals(val condition: ConditionOperator, val value: String): Condition2()
    class NotEquals(val condition: Existence, val value: String): Condition2()
    class IndexEquals(val condition: ConditionOperator, val key: String, val value: Int): Condition2()
    class BooleanCheck(val condition: MatchMode, val value: Boolean): Condition2()
    class Contains(val condition: ConditionOperator, val value: String?): Condition2()
    class Matches(val condition: ConditionOperator, val value: String): Condition2()
    class EnumCheck(val condition: Flag2, val value: Boolean): Condition2()
    class Range(val condition: MatchMode, val input: String, val value: String): Condition2()

}
