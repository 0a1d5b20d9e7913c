// Stand-in for the ad SDK's parameter collector interface (com.hyprmx.android.sdk.model).
package com.hyprmx.android.sdk.model

import org.json.JSONObject

interface ParameterCollectorIf {
    suspend fun getParameters(): JSONObject
}
