package com.garnora.granifysdk.requests.matching.log

import com.garnora.granifysdk.requests.ResponseDeserializer
import org.json.JSONObject

/**
 * The log server's answer: how many entries it accepted.
 */
class LogResponseModel(val accepted: Int) {
    class LogResponseDeserializer : ResponseDeserializer<LogResponseModel> {
        override fun deserialize(response: JSONObject): LogResponseModel = LogResponseModel(response.optInt("accepted", 0))
    }
}
