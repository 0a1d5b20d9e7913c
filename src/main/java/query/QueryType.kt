package query

/**
 * What a query asks the server for.
 */
class QueryType(val value: String)
