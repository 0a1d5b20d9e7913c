/*
 * Keeps the generic List<AdItemConfig> type so Gson can parse JSON arrays into it.
 */
package com.symero.spi.dao

import com.google.gson.reflect.TypeToken
import com.symero.spi.model.AdItemConfig

class AdItemConfigListTypeToken : TypeToken<List<AdItemConfig>>()
