/*
 * A review video's source and thumbnail; ReviewFile.of turns each one into a media entry.
 */
package com.qualaro.robin.kotlin.data.model.response

data class ReviewVideo(val src: String?, val thumbnail: String?)
