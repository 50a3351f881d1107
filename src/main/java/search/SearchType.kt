package search

/** What the query of a product list names, which picks the products endpoint's parameter. */
enum class SearchType { BY_COLLECTION_ID, BY_HANDLE, BY_VENDOR, BY_SEARCH_STRING }
