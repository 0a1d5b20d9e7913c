/*
 * Turns an install referrer broadcast into a TrackInstallReferrerReq and uploads it. The
 * query-style referrer string is split into key-value pairs and round-tripped through Gson, so the
 * request's alternate names pick up the utm_ keys. The request is then stamped with device and
 * common parameters and sent on a work thread.
 */
package com.symero.service.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.symero.spi.model.CommonParam
import app.game.KarmaLog
import api.ApiClient
import app.util.executeOrNull
import app.velsabex.KarmaWorkThreadUtils

class GoogleStoreReceiver : BroadcastReceiver() {

    companion object {
        const val EXTRA_REFERRER = "referrer"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val referrerData = intent.getStringExtra(EXTRA_REFERRER)

        KarmaLog.instance.logDebug(referrerData, "INSTALL_REFERRER")

        // Null or blank referrers are only logged, and nothing is sent.
        if (!referrerData.isNullOrBlank()) {
            // 进行解析处理

            // 1、先统一把所有字段原样放在里面，方便其他地方也能得到referrer
            val referrerSet = referrerData.split("&")

            val parameterMap = mutableMapOf<String, String>()
            // This is stored before the loop, so a segment whose key is literally referrer
            // replaces this whole-string value.
            parameterMap[EXTRA_REFERRER] = referrerData

            // 2、将里面的每个字段产生一个K-V对
            for (referrerSegment in referrerSet) {
                val set = referrerSegment.split("=")
                // Only segments with exactly one '=' count: for "utm_source=news&flag&a=b=c" only
                // utm_source=news is kept, while flag and a=b=c are dropped.
                if (set.size == 2) {
                    val k = set[0].trim()
                    val v = set[1].trim()
                    parameterMap[k] = v
                }
            }

            // 3、将K-V对转json
            val data = ApiClient.gson().toJson(parameterMap)
            // Map keys that match no request field are ignored by Gson during this conversion.
            val req = ApiClient.gson().fromJson(data, TrackInstallReferrerReq::class.java)

            // 记录上公共参数
            val commonParam = CommonParam()
            req.deviceId = commonParam.deviceId
            req.commonParam = commonParam

            // 投递工作线程上报
            KarmaWorkThreadUtils.runOnWorkThreadLock {
                ApiClient.api().trackInstallReferrer(req).executeOrNull()
            }
        }
    }

}
