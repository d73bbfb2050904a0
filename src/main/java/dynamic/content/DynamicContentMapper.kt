/*
 * Converts the domain DynamicContentModel into its parcelable counterpart, copying the enabled
 * flag and rebuilding the nested text and hyperlinks. Only toParcelable is public: it calls the
 * private text helper, which in turn calls the hyperlink helper.
 */
package dynamic.content

import com.valvirex.bronga.domain.home.dynamic.model.DynamicContentModel
import com.valvirex.bronga.domain.home.dynamic.model.DynamicText
import com.valvirex.bronga.domain.home.dynamic.model.Hyperlink
import com.valvirex.bronga.framework.dynamiccontent.model.DynamicContentModelParcelable
import com.valvirex.bronga.framework.dynamiccontent.model.DynamicTextParcelable
import com.valvirex.bronga.framework.dynamiccontent.model.HyperlinkParcelable

class DynamicContentMapper {
    private fun DynamicText.toParcelableText() =
        DynamicTextParcelable(description,this.hyperlinks.toParcelableHyperlinks())

    /**
     * Builds a fresh ArrayList holding one HyperlinkParcelable per hyperlink, in the same order;
     * an empty list gives an empty ArrayList.
     */
    private fun List<Hyperlink>.toParcelableHyperlinks() = mapTo(arrayListOf()) { hyperlink ->
        HyperlinkParcelable(
            tag = hyperlink.tag,
            label = hyperlink.label,
            url = hyperlink.url
        )
    }

    fun toParcelable(dynamicContent: DynamicContentModel) =
        DynamicContentModelParcelable(dynamicContent.enabled,dynamicContent.dynamic_text.toParcelableText())
}
