package app.common

import android.graphics.Color

/** Whether a colour from the store config can be parsed. */
object ColorValidator {
    /**
     * Trimmed before parsing because parseColor rejects surrounding spaces; null or blank is
     * invalid.
     */
    @JvmStatic
    fun isValidColor(color: String?): Boolean =
        !color.isNullOrBlank() && runCatching { Color.parseColor(color.trim()) }.isSuccess
}
