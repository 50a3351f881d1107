package com.qualaro.robin.kotlin.data.model.response

/** A customer question about a product; isExpandable is whether its answers are shown. */
data class Question(val id: String?, val body: String?, val answers: List<Answer>?) {
    /**
     * Declared in the body, so equals and copy ignore it. It starts false, with answers hidden.
     */
    var isExpandable: Boolean = false
}
