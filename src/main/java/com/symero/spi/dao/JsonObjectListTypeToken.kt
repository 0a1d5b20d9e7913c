/*
 * Keeps the generic List<JsonObject> type so Gson can parse JSON arrays into it.
 */
package com.symero.spi.dao

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class JsonObjectListTypeToken : TypeToken<List<JsonObject>>()
