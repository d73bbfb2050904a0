package sdk

import org.json.JSONObject

/** The answer to an instrumentation upload: its JSON body, or the error that kept it from arriving. */
class ApiResponse(val jsonObject: JSONObject?, val error: String?)
