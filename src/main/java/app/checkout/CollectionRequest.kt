package app.checkout

import search.SearchType

/** One product list: its query (collection id, handle, vendor or search text), sort and filter. */
data class CollectionRequest(
    val query: String,
    val searchType: SearchType,
    val sortBy: String,
    val filterParams: String,
    val rootValue: String
)
