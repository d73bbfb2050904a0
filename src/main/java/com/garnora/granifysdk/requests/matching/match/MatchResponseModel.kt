package com.garnora.granifysdk.requests.matching.match

import com.garnora.granifysdk.models.MatchingGroup
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.requests.ResponseDeserializer
import org.json.JSONArray
import org.json.JSONObject

/**
 * The matching server's answer: the session id, the group the session is in, and the offers matched
 * for it.
 */
class MatchResponseModel(val sessionId: Long, val matchingGroup: MatchingGroup?, val offers: List<Offer>) {
    val offerIds: List<String> get() = offers.map { it.offerId }

    /**
     * One matched offer. assetUrl is where the campaign's page is (relative to the matching server
     * when it starts with "/"); layouts are the ones the campaign's widget defines, in its order of
     * preference; safeAreaOffsets are extra margins with the screens they apply to.
     */
    class Offer(
        val offerId: String,
        val campaignId: String?,
        val assetUrl: String?,
        val layouts: List<String>,
        val closeButtonStyle: String?,
        val configScript: String?,
        val safeAreaOffsets: List<SafeAreaOffset>
    )

    class SafeAreaOffset(
        val margins: SliderMargins?,
        val orientations: ArrayList<String>?,
        val pageTypes: ArrayList<String>?,
        val deviceTypes: ArrayList<String>?
    )

    class Deserializer : ResponseDeserializer<MatchResponseModel> {
        override fun deserialize(response: JSONObject): MatchResponseModel {
            val group = response.optJSONObject("matching_group")?.let {
                MatchingGroup(it.getInt("group_id"), if (it.isNull("name")) null else it.optString("name"))
            }
            val offers = response.optJSONArray("offers").objects().map { offer(it) }
            return MatchResponseModel(response.getLong("session_id"), group, offers)
        }

        private fun offer(json: JSONObject) = Offer(
            offerId = json.getString("offer_id"),
            campaignId = json.optStringOrNull("campaign_id"),
            assetUrl = json.optStringOrNull("asset_url"),
            layouts = json.optJSONArray("layouts").strings() ?: emptyList(),
            closeButtonStyle = json.optStringOrNull("close_button"),
            configScript = json.optStringOrNull("config_script"),
            safeAreaOffsets = json.optJSONArray("safe_area_offsets").objects().map { offset ->
                SafeAreaOffset(
                    offset.optJSONObject("margins")?.let { SliderMargins(it.optInt("top"), it.optInt("bottom"), it.optInt("left"), it.optInt("right")) },
                    offset.optJSONArray("orientations").strings(),
                    offset.optJSONArray("page_types").strings(),
                    offset.optJSONArray("device_types").strings()
                )
            }
        )

        private fun JSONObject.optStringOrNull(name: String): String? = if (isNull(name)) null else optString(name)

        private fun JSONArray?.objects(): List<JSONObject> = (0 until (this?.length() ?: 0)).map { this!!.getJSONObject(it) }

        private fun JSONArray?.strings(): ArrayList<String>? = this?.let { array -> ArrayList((0 until array.length()).map { array.getString(it) }) }
    }
}
