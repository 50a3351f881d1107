package com.qualaro.robin.kotlin.ui.addaddress.widget.savebutton

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** The address form's save button (AddressFormBinding.saveButton). */
class SaveButtonWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs)
