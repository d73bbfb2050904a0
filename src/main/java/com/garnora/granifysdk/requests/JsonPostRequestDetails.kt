package com.garnora.granifysdk.requests

import org.json.JSONObject

/**
 * A JSON body to POST to url.
 */
class JsonPostRequestDetails(val url: String, val body: JSONObject)
