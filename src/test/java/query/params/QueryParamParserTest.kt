/*
 * Checks parseQuery on two inputs. Empty text gives an empty map. In
 * "color=blue&size=m&flag&a=b=c&color=red" the later color value wins, the bare flag maps to
 * itself, and a=b=c yields c.
 */
package query.params

import org.junit.Assert.assertEquals
import org.junit.Test

class QueryParamParserTest {

    @Test
    fun filterQueryStringBecomesAMapWithLastValuesWinning() {
        val parser = QueryParamParser()
        assertEquals(emptyMap<String, String>(), parser.parseQuery(""))
        assertEquals(
            mapOf("color" to "red", "size" to "m", "flag" to "flag", "a" to "c"),
            parser.parseQuery("color=blue&size=m&flag&a=b=c&color=red")
        )
    }
}
