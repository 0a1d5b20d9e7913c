/*
 * Wraps one private SharedPreferences file, app_preferences, with typed getters that default to
 * false, 0, 0L and an empty string. It also has helpers for the push token and for a
 * lotto-instructions flag that reads true once marked. Every setter writes through apply, so
 * memory is updated at once and the save to disk happens in the background.
 */
package share

import android.content.Context
import android.content.SharedPreferences
import com.symero.SymeRoApplication

/**
 * The app's small settings and markers, kept in one SharedPreferences file.
 */
object PreferenceStore {
    private const val KEY_PUSH_TOKEN = "key_push_token"
    private const val KEY_LOTTO_INSTRUCTIONS_SHOWN = "key_lotto_instructions_shown"

    /**
     * The file is opened on first use, which needs appContext() to work by then.
     */
    private val preferences: SharedPreferences by lazy {
        SymeRoApplication.appContext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
    }

    val instance: PreferenceStore get() = this

    fun getBoolean(key: String, defaultValue: Boolean = false) = preferences.getBoolean(key, defaultValue)

    fun getInt(key: String, defaultValue: Int = 0) = preferences.getInt(key, defaultValue)

    fun getLong(key: String, defaultValue: Long = 0L) = preferences.getLong(key, defaultValue)

    /**
     * The elvis keeps the result non-null even though the platform call is typed nullable.
     */
    fun getString(key: String, defaultValue: String = ""): String =
        preferences.getString(key, defaultValue) ?: defaultValue

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun saveToken(token: String) = putString(KEY_PUSH_TOKEN, token)

    fun isLottoInstructionsShown() = getBoolean(KEY_LOTTO_INSTRUCTIONS_SHOWN)

    fun markInstructionsSeen() = putBoolean(KEY_LOTTO_INSTRUCTIONS_SHOWN, true)
}
