package translation

/** The translation keys of the review photo notes and the thanks message. */
object OptionTranslationKeys {
    /**
     * Keys, not texts; the shown text is the store's translation.
     */
    @JvmStatic fun noteUploadImageKey() = "review_note_upload_image"
    @JvmStatic fun alertUploadImageKey() = "review_alert_upload_image"
    @JvmStatic fun thanksForReviewKey() = "review_thanks"
}
