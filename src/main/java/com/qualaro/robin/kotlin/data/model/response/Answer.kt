package com.qualaro.robin.kotlin.data.model.response

/** An answer to a question; isUpVoted and isDownVoted are this device's vote. */
data class Answer(val id: String?, val body: String?, val answererName: String?, var votesUp: Int?, var votesDown: Int?) {
    /**
     * Declared in the body, so equals, hashCode and copy leave the vote out.
     */
    var isUpVoted: Boolean = false
    var isDownVoted: Boolean = false
}
