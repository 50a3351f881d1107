package app.checkout

import com.google.gson.annotations.SerializedName

/** vote is the row's vote type: upvote, upvote-cancel, swap-to-upvote, downvote, downvote-cancel or swap-to-downvote. */
data class VoteAnswerRequestBody(@SerializedName("vote") val vote: String)
