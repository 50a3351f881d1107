package com.qualaro.robin.kotlin.data.model.response

/** One photo or video of a review in the media strip: a video has videoSrc and videoThumbnail. */
data class ReviewFile(val imageSrc: String?, val videoSrc: String?, val videoThumbnail: String?)
