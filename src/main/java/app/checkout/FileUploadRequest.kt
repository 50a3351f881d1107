package app.checkout

/** A file sent inline: content is Base64. */
data class FileUploadRequest(val appId: String, val fileName: String, val contentType: String, val content: String)
