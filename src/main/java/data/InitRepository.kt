package data

import org.json.JSONObject

/** The SDK's init call: the feature flags and fonts the backend sets for the partner's tag. */
class InitRepository(private val backend: RoktBackend) {
    class InitAnswer(val featureFlags: Map<String, Boolean>, val fonts: Map<String, String>)

    fun init(): InitAnswer {
        val body = JSONObject(backend.get("v1/init"))
        val flags = body.optJSONObject("featureFlags")
        val fonts = body.optJSONArray("fonts")
        return InitAnswer(
            featureFlags = flags?.keys()?.asSequence()?.associateWith { flags.optBoolean(it) }.orEmpty(),
            fonts = (0 until (fonts?.length() ?: 0)).associate { i ->
                fonts!!.getJSONObject(i).let { it.getString("name") to it.getString("url") }
            },
        )
    }
}
