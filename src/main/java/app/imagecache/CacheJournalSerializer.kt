/*
 * Saves, deletes and reloads a cache journal through the app context, and loading yields the
 * journal parsed as JSON.
 */
package app.imagecache

import android.content.Context
import org.json.JSONObject

/**
 * Writes and reads a cache journal.
 */
interface CacheJournalSerializer {
    suspend fun writeJournal(context: Context, content: String): Boolean
    suspend fun deleteJournal(context: Context): Boolean
    suspend fun loadJournal(context: Context): JSONObject
}
