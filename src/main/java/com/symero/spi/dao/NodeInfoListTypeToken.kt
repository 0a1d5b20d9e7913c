/*
 * Keeps the generic List<NodelInfo> type so Gson can parse JSON arrays into it.
 */
package com.symero.spi.dao

import com.google.gson.reflect.TypeToken
import com.symero.spi.model.NodelInfo

class NodeInfoListTypeToken : TypeToken<List<NodelInfo>>()
