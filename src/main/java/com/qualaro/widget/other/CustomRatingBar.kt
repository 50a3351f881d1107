package com.qualaro.widget.other

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/** Small stars that show a score out of five; not for input. */
class CustomRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatRatingBar(context, attrs, android.R.attr.ratingBarStyleSmall) {
    init {
        numStars = 5
        // Indicator mode ignores touches, so the score changes only through setScore.
        setIsIndicator(true)
    }

    fun setScore(score: Float) {
        rating = score
    }
}
