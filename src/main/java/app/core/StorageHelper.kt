/*
 * Manages a cached JavaScript file in the app's private files directory: it resolves and remembers
 * the file's path, writes, reads and deletes it, and falls back to a bundled asset when the file
 * is absent or unreadable. Most operations run on the IO dispatcher. A version number kept in
 * private preferences is compared with a constant, and a mismatch deletes the cached file, so
 * getCoreJSFromFile then serves the asset until new content is written.
 */
package app.core

import android.content.Context
import com.hyprmx.android.sdk.utility.HyprMXLog
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Compared with the value stored under sharedDataVersion; any mismatch, including a first run
 * where the default 0 is read, deletes the cached file.
 */
private const val dataVersionNumber: Int = 235
private const val sharedDataVersion = "sdk_build_version"

class StorageHelper(private val applicationContext: Context) : AppLifecycle {

    /**
     * Set on the first call to getCoreJSFilePath and reused afterwards; null until then.
     */
    private var coreJSFilePath: String? = null

    suspend fun fileExists(filePath: String): Boolean {
        return File(filePath).exists()
    }

    /**
     * FileOutputStream replaces any existing content; success returns true, and an IOException is
     * logged and returns false.
     */
    suspend fun writeToFile(filePath: String, content: String) = withContext(Dispatchers.IO) {
        return@withContext try {
            BufferedWriter(OutputStreamWriter(FileOutputStream(File(filePath)), Charsets.UTF_8))
                .use { writer -> writer.write(content) }
            true
        } catch (e: IOException) {
            HyprMXLog.e("Failed writing to file.")
            false
        }
    }

    suspend fun writeToCoreJSFile(content: String) = withContext(Dispatchers.IO) {
        HyprMXLog.d("writetoCoreJSFile")
        val coreJSFilePath = getCoreJSFilePath()
        return@withContext writeToFile(coreJSFilePath, content)
    }

    /**
     * Returns the result of File.delete, so a file that never existed also gives false.
     */
    suspend fun deleteCoreJSFile() = withContext(Dispatchers.IO) {
        val file = File(getCoreJSFilePath())
        return@withContext try {
            file.delete()
        } catch (e: SecurityException) {
            HyprMXLog.e("Failed to delete core JS file", e)
            false
        }
    }

    /**
     * Only FileNotFoundException becomes null; other read errors propagate to the caller.
     */
    suspend fun readFile(filePath: String): String? {
        return try {
            BufferedReader(InputStreamReader(FileInputStream(File(filePath)), Charsets.UTF_8)).use { it.readText() }
        } catch (e: FileNotFoundException) {
            HyprMXLog.e("Error reading file for path $filePath", e)
            null
        }
    }

    suspend fun deleteSharedJSIfSdkVersionUpdated() = withContext(Dispatchers.IO) {
        val data = applicationContext.getSharedPreferences("hyprmx_prefs_internal", Context.MODE_PRIVATE)
        val sharedVersion = data.getInt(sharedDataVersion, 0)
        if (sharedVersion != dataVersionNumber) {
            deleteCoreJSFile()
            // The new version is recorded only after the delete attempt, and apply writes it
            // asynchronously.
            data.edit().putInt(sharedDataVersion, dataVersionNumber).apply()
        }
    }

    /**
     *  Asynchronously gets the file path of the core JS.
     */
    suspend fun getCoreJSFilePath() = withContext(Dispatchers.IO) {
        // Later calls return the remembered string without touching the filesystem, so a directory
        // removed afterwards is not recreated here.
        coreJSFilePath ?: run {
            val path = applicationContext.filesDir.absolutePath + "/hyprMX_js"
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
            val fullCoreJSFilePath = path + "/hyprMX_sdk_core.js"
            coreJSFilePath = fullCoreJSFilePath
            fullCoreJSFilePath
        }
    }

    suspend fun getCoreJSFromFile(): String = withContext(Dispatchers.IO) {
        val sharedJSFileName = "sdk_core.min.js"

        // After a version change has deleted the cached file, this branch serves the bundled
        // asset.
        if (!isCoreJSFileExist()) {

            applicationContext.assets.open(sharedJSFileName).bufferedReader().use {
                return@withContext it.readText()
            }
        } else {
            val sharedJS = readCoreJSFile()
            // A null read, such as a file removed between the existence check and the read, also
            // falls back to the asset.
            sharedJS
                ?: applicationContext.assets.open(sharedJSFileName).bufferedReader().use {
                    return@withContext it.readText()
                }
        }
    }

    suspend fun isCoreJSFileExist(): Boolean {
        return fileExists(getCoreJSFilePath())
    }

    suspend fun readCoreJSFile(): String? = withContext(Dispatchers.IO) {
        val coreJsFile = getCoreJSFilePath()
        readFile(coreJsFile)
    }
}
