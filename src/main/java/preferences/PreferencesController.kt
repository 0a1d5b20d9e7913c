/*
 * Exposes the app's default SharedPreferences to JavaScript under the name
 * HYPRSharedDataController. Scripts read a value as JSON through getSharedValue and register one
 * listener name per key through monitorSharedValue. On each preference change for a monitored key,
 * the listener's onValueChanged is evaluated with a JSON key/value payload. dispose clears the
 * registrations and stops listening.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.preference.PreferenceManager
import android.webkit.JavascriptInterface
import app.core.JsEngine
import app.core.WebViewEngine
import com.hyprmx.android.sdk.assert_.ThreadAssert
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext

internal class PreferencesController(
    appContext: Context,
    private val jsEngine: JsEngine,
    scope: CoroutineScope,
    private val assert: ThreadAssert
) : AssetLoader, SharedPreferences.OnSharedPreferenceChangeListener, CoroutineScope {

    private val scope = scope + CoroutineName("PreferencesController")

    /**
     * Opened on first access. On API N and above, the default preferences file is opened by its
     * name in private mode.
     */
    private val preferencesLazy = lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            appContext.getSharedPreferences(
                PreferenceManager.getDefaultSharedPreferencesName(appContext),
                Context.MODE_PRIVATE
            )
        } else {
            PreferenceManager.getDefaultSharedPreferences(appContext)
        }
    }

    internal val preferences: SharedPreferences
        get() = preferencesLazy.value

    /**
     * Maps a preference key to a JavaScript listener name, so a later registration for the same
     * key replaces the earlier one. It is guarded by synchronizing on the map because JavaScript
     * calls and change callbacks reach it from different threads.
     */
    val monitoredKeys = hashMapOf<String, String>()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    init {
        (jsEngine as WebViewEngine).addInterface(this, "HYPRSharedDataController")
        // Registration runs on the main dispatcher, so the listener may not be attached yet when
        // the constructor returns.
        launch(Dispatchers.Main) {
            preferences.registerOnSharedPreferenceChangeListener(this@PreferencesController)
        }
    }

    override fun dispose() {
        synchronized(monitoredKeys) { monitoredKeys.clear() }
        preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    @JavascriptInterface
    fun getSharedValue(key: String): String {
        assert.runningOnBackgroundThread()
        val jsonObject = JSONObject()
        // Dispatches on the stored value's type. Missing keys or other types, such as string sets,
        // give null, so the JSON carries no value field.
        val value = when (preferences.all[key]) {
            is Boolean -> preferences.getBoolean(key, false)
            is String -> preferences.getString(key, "")
            is Int -> preferences.getInt(key, 0)
            is Float -> preferences.getFloat(key, 0f)
            is Long -> preferences.getLong(key, 0)
            else -> null
        }
        jsonObject.put("value", value)
        return jsonObject.toString()
    }

    @JavascriptInterface
    fun monitorSharedValue(listener: String, key: String) {
        synchronized(monitoredKeys) { monitoredKeys[key] = listener }
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        val listener = synchronized(monitoredKeys) { monitoredKeys[key] }
        if (listener != null && preferences != null) {
            val value = preferences.all[key]
            val jsonObject = JSONObject()
            jsonObject.put("key", key)
            jsonObject.put("value", value)
            // Evaluation is launched in this scope instead of running inside the change callback.
            launch {
                jsEngine.evaluate("$listener.onValueChanged($jsonObject);")
            }
        }
    }
}
