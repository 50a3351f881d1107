package com.qualaro.model

/** One way to order a product list: its title and the sort value the API takes. */
class SortOption(var title: String = "", var alias: String = "")
