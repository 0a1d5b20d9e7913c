/*
 * Keeps the generic List<ExtraReward> type so Gson can parse JSON arrays into it.
 */
package com.symero.spi.dao

import com.google.gson.reflect.TypeToken
import com.symero.spi.model.ExtraReward

class ExtraRewardListTypeToken : TypeToken<List<ExtraReward>>()
