package footer

import org.json.JSONObject

/**
 * The footer text of the user-information form.
 */
class Footer(val text: String) {
    companion object {
        fun getDefault() = Footer("")

        fun parse(json: JSONObject?): Footer = json?.let { Footer(it.optString("text")) } ?: getDefault()
    }
}
