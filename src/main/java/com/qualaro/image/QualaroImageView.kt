package com.qualaro.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The app's image view in layouts and bindings (toolbar logo, product and banner pictures); Glide loads into it. */
class QualaroImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)
