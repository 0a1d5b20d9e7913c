/*
 * Keeps the generic List<NotificationModel> type so Gson can parse JSON arrays into it.
 */
package com.symero.spi.dao

import com.google.gson.reflect.TypeToken
import com.symero.spi.model.NotificationModel

class NotificationModelListTypeToken : TypeToken<List<NotificationModel>>()
