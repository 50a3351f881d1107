/*
 * Provides a subscribe prompt made of an icon and a translated message. The host supplies one
 * callback through setNotifyClickAction, and that callback is shared by the icon and the text.
 * setCompactMode switches between an icon-plus-centered-text layout that fills its parent and a
 * text-only, start-aligned layout that wraps its height.
 */
package com.qualaro.robin.kotlin.ui.productlist.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.binding.NotifyMeBinding
import co.tapcart.app.id_LQlxpVYk5f.R
import settings.AppSettings
import utils.TranslationUtils

class NotifyMeWidget(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val binding: NotifyMeBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.template_notify_me_widget,
            this,
            true
        )

    /**
     * The message is set once at construction, so it reflects the language AppSettings reports at
     * that moment.
     */
    init {
        binding.subscribeText.text = TranslationUtils.translate(
            AppSettings.currentLanguage(),
            context.resources.getString(R.string.label_saved_search_subscribe_msg)
        )
    }

    fun setNotifyClickAction(action: () -> Unit) {

        // Both views run the same action, so either one works as the tap target; calling this
        // again replaces both listeners.
        binding.notifyIcon.setOnClickListener {
            action.invoke()
        }

        binding.subscribeText.setOnClickListener {
            action.invoke()
        }
    }

    fun setCompactMode(isCompact: Boolean) {
        if (isCompact) {
            binding.notifyIcon.visibility = View.VISIBLE
            binding.subscribeText.textAlignment = TEXT_ALIGNMENT_CENTER
            // Compact mode removes any compound drawables from the text and relies on the separate
            // icon view instead.
            binding.subscribeText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, 0,
                0
            )
            binding.root.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        } else {
            binding.notifyIcon.visibility = View.GONE
            binding.subscribeText.textAlignment = TEXT_ALIGNMENT_TEXT_START
            // Non-compact mode hides the icon and start-aligns the text, and the root height wraps
            // its content instead of filling the parent.
            binding.root.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }
    }
}
