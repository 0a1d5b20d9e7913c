package app.imagecache

import kotlinx.coroutines.Dispatchers
import android.content.Context
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf
import com.hyprmx.android.sdk.utility.HyprMXLog
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File

/**
 * A serializer that handles storing and retrieving serialized state information in internal storage of the app.
 *
 */
internal class InternalStorageCacheSerializer(
    private val journalName: String,
    private val clientErrorController: ClientErrorControllerIf
) : CacheJournalSerializer {

    /**
     * @param context the Android Context
     * @param content the content to write
     * @return A boolean indicating success or failure
     *
     * Writes the content to disk
     */
    override suspend fun writeJournal(
        context: Context,
        content: String
    ): Boolean {
        // Runs on the IO dispatcher so the disk write never blocks the calling thread.
        return withContext(Dispatchers.IO) {
            try {
                // MODE_PRIVATE replaces any existing journal rather than appending, and the file
                // lands in filesDir, where delete and load look for it.
                context.openFileOutput(journalName, Context.MODE_PRIVATE).use {
                    it.write(content.toByteArray())
                }
                true
            } catch (e: Exception) {
                // Write failures are only logged and returned as false; nothing goes to the client
                // error controller.
                HyprMXLog.d("Exception writing cache journal to disk")
                false
            }
        }
    }

    /**
     * @param context the Android Context
     * @return A boolean indicating success or failure
     *
     * Delete the journal at our known location
     */
    override suspend fun deleteJournal(context: Context): Boolean {
        return withContext(Dispatchers.IO) {
            // Returns false both when the file is absent and when deletion fails.
            File(context.filesDir, journalName).delete()
        }
    }

    /**
     * @param context the Android Context
     * @return a Json Object containing the data in the file
     *
     * Reads the serialized data stored on disk, will return empty Json if
     * nothing stored
     */
    override suspend fun loadJournal(context: Context) = withContext(Dispatchers.IO){
        try {
            File(context.filesDir, journalName).run {
                if (exists()) {
                    this.bufferedReader().use {
                        // Malformed JSON throws here and lands in the catch below, so callers
                        // always get an object.
                        JSONObject(it.readText())
                    }
                } else {
                    // A missing journal is not treated as an error and sends no report.
                    JSONObject()
                }
            }
        } catch (e: Exception) {
            val errorMessage = "Error loading $journalName from disk."
            HyprMXLog.e(errorMessage)
            clientErrorController.sendClientError(
                ClientErrorType.HYPRErrorTypeFailureToLoad,
                errorMessage,
                2
            )

            JSONObject()
        }
    }
}
