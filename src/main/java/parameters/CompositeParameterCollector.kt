package parameters

import app.vast.support.PageWebViewClient.PageEventListener.WebViewHelper
import com.hyprmx.android.sdk.model.ParameterCollectorIf
import org.json.JSONObject

/**
 * The parameters of all [collectors] in one object; a later collector's value wins.
 */
class CompositeParameterCollector(private vararg val collectors: ParameterCollectorIf) : ParameterCollectorIf {
    override suspend fun getParameters(): JSONObject {
        val parameters = JSONObject()
        for (collector in collectors) WebViewHelper.addAll(parameters, collector.getParameters())
        return parameters
    }
}
