package app.checkout

import com.google.gson.annotations.SerializedName

/** vote is "up" or "down". */
data class VoteAnswerRequestBody(@SerializedName("vote") val vote: String)
