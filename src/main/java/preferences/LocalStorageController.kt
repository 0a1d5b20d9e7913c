package preferences

import android.content.Context
import app.core.JsEngine

/**
 * The core script's local storage.
 */
class LocalStorageController(private val context: Context, private val jsEngine: JsEngine)
