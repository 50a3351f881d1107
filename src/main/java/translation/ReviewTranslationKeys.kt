/*
 * Supplies fixed key strings for the review form; the shown texts come from the translations that
 * TreeSetup loads from the store config.
 */
package translation

/** The translation keys of the review form's labels and messages. */
object ReviewTranslationKeys {
    @JvmStatic fun titleMessageKey() = "review_title_message"
    @JvmStatic fun fieldsEmptyKey() = "review_fields_empty"
    @JvmStatic fun ratingsEmptyKey() = "review_ratings_empty"
    /**
     * These keys name the messages for required fields, while the keys further down name field
     * labels and buttons.
     */
    @JvmStatic fun nameForReviewKey() = "review_name_required"
    @JvmStatic fun emailForReviewKey() = "review_email_required"
    @JvmStatic fun validEmailForReviewKey() = "review_valid_email"
    @JvmStatic fun titleForReviewKey() = "review_title_required"
    @JvmStatic fun enterCommentKey() = "review_comment_required"
    @JvmStatic fun takePhotoKey() = "review_take_photo"
    @JvmStatic fun chooseFromGalleryKey() = "review_choose_from_gallery"
    @JvmStatic fun addPhotoKey() = "review_add_photo"
    /**
     * These keys name field labels, while the keys above name validation messages.
     */
    @JvmStatic fun nameKey() = "review_name"
    @JvmStatic fun emailKey() = "review_email"
    @JvmStatic fun titleKey() = "review_title"
    @JvmStatic fun descriptionKey() = "review_description"
    @JvmStatic fun postButtonKey() = "review_post_button"
}
