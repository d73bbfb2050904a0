package com.garnora.granifysdk.requests.matching.match

import com.garnora.granifysdk.models.MatchingGroup
import com.garnora.granifysdk.requests.ResponseDeserializer
import org.json.JSONObject

/**
 * The matching server's answer: the session id, the group the session is in, and the ids of the
 * offers matched for it.
 */
class MatchResponseModel(val sessionId: Long, val matchingGroup: MatchingGroup?, val offerIds: List<String>) {
    class Deserializer : ResponseDeserializer<MatchResponseModel> {
        override fun deserialize(response: JSONObject): MatchResponseModel {
            val group = response.optJSONObject("matching_group")?.let {
                MatchingGroup(it.getInt("group_id"), if (it.isNull("name")) null else it.optString("name"))
            }
            val offers = response.optJSONArray("offers")
            val offerIds = (0 until (offers?.length() ?: 0)).map { offers!!.getJSONObject(it).getString("offer_id") }
            return MatchResponseModel(response.getLong("session_id"), group, offerIds)
        }
    }
}
