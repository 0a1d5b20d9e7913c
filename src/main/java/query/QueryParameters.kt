package query

import com.hyprmx.android.sdk.model.ParameterCollectorIf
import org.json.JSONObject

/**
 * The parameters of [collector] with the query's type.
 */
class QueryParameters(private val collector: ParameterCollectorIf, private val queryType: QueryType) : ParameterCollectorIf {
    override suspend fun getParameters(): JSONObject = collector.getParameters().put("query_type", queryType.value)
}
