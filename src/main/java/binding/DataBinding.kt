package binding

import com.raltetia.core.model.placement.OfferLayout
import content.TextContent

/**
 * Binds a layout text to an offer: each %^DATA.creativeCopy.key^% takes the offer creative's copy
 * under key (a missing key, or no offer, gives "").
 */
class DataBinding {

    private val copyPattern = Regex("""%\^DATA\.creativeCopy\.([A-Za-z0-9_.\-]+)\^%""")

    fun create(textElement: String, attributes: OfferLayout?): TextContent {
        val copy = attributes?.creative?.copy.orEmpty()
        return TextContent.Span(copyPattern.replace(textElement) { match -> copy[match.groupValues[1]].orEmpty() })
    }
}
