/*
 * Loads two JSON raw resources through the application's shared Gson instance: one into item
 * models and one into group configs. Each file is read and parsed on first access, on the calling
 * thread. findScratchGroup maps any numeric group id onto the loaded group list.
 */
package app.game

import api.ApiClient
import com.symero.SymeRoApplication
import com.symero.spi.model.GameResConfigModel
import com.symero.spi.model.ScratchGroupConfig
import com.symero.spi.model.ScratchItemsModel
import games.money.free.scatcher.lucky.star.R
import java.io.InputStreamReader

object ScratchConfigs {
    /**
     * A lazy property is synchronized by default, so the file is parsed once even under concurrent
     * first access, and use closes the stream.
     */
    val scratchItems by lazy {
        SymeRoApplication.instance().resources
                .openRawResource(R.raw.game_item_config)
                .use { inputStream ->
                    val text = InputStreamReader(inputStream).readText()
                    ApiClient.GsonHolder.gson()
                            .fromJson<ScratchItemsModel>(text, ScratchItemsModel::class.java)
                }
    }

    val gameResConfig by lazy {
        SymeRoApplication.instance().resources
                .openRawResource(R.raw.game_group_config)
                .use { inputStream ->
                    val text = InputStreamReader(inputStream).readText()
                    ApiClient.GsonHolder.gson()
                            .fromJson<GameResConfigModel>(text, GameResConfigModel::class.java)
                }
    }

    fun findScratchGroup(groupId: String): ScratchGroupConfig? {
        // A non-numeric id throws NumberFormatException. A non-negative id maps into 1..50, for
        // example "123" → 23 + 1 = "24" and "50" → "1". A negative id such as "-3" gives "-2".
        val targetGroupId = (groupId.toInt() % 50 + 1).toString()
        // Returns the first group whose id matches, or null if none does.
        return gameResConfig.scratchGroupConfigs.find {
            it.groupId == targetGroupId
        }
    }
}
