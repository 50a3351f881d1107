package com.qualaro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One product's count in an analytics list: its id (key) and, when the store knows it, its title (label). */
data class ProductAnalyticsItem(
    val key: String = "",
    @SerializedName("doc_count") val docCount: Int = 0,
    val label: String = "",
    @SerializedName("label_doc_count") val labelDocCount: Int = 0
) : Serializable
