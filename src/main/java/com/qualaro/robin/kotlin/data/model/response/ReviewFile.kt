package com.qualaro.robin.kotlin.data.model.response

/** One photo or video of a review in the media strip: a video has videoSrc and videoThumbnail. */
data class ReviewFile(val imageSrc: String?, val videoSrc: String?, val videoThumbnail: String?) {
    /** What opens when the file is tapped: the video, or else the photo. */
    val src: String? get() = videoSrc?.takeIf { it.isNotEmpty() } ?: imageSrc

    companion object {
        /** A review's photos, then its videos. */
        fun of(images: List<String>?, videos: List<ReviewVideo>?) = ArrayList<ReviewFile>().apply {
            // Photos go first, so with 2 images and 1 video, index 2 is the video. A null list
            // adds nothing.
            images.orEmpty().forEach { add(ReviewFile(it, null, null)) }
            videos.orEmpty().forEach { add(ReviewFile(null, it.src, it.thumbnail)) }
        }
    }
}
