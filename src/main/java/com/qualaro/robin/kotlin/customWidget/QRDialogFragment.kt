package com.qualaro.robin.kotlin.customWidget

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.FragmentQrDialogBinding
import com.bumptech.glide.Glide
import com.qualaro.model.AppConstants

/**
 * Dialog fragment responsible for displaying a QR code image.
 *
 * The QR data is passed as a Base64-encoded string through fragment arguments
 * and rendered using Glide.
 */
class QRDialogFragment : DialogFragment() {

    lateinit var binding: FragmentQrDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQrDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismiss dialog when the close button is clicked
        binding.closeButton.setOnClickListener(::dismissOnClick)

        // A missing qrCode argument leaves the image empty rather than failing.
        val base64Img = arguments?.getString("qrCode")
        // The name text is hidden when absent or empty, so a dialog without a name shows only the
        // code.
        val text = arguments?.getString("name", AppConstants.EMPTY_STRING)

        binding.nameText.visibility =
            if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.nameText.text = text ?: ""

        // The argument is Base64 text; it is decoded to raw image bytes before Glide loads it.
        base64Img?.let {
            Glide.with(binding.qrImage.context)
                .load(Base64.decode(it, Base64.DEFAULT))
                .into(binding.qrImage)
        }
    }

    /**
     * Handles dialog dismissal when the close button is pressed.
     */
    private fun dismissOnClick(view: View) {
        // Any click on the close button closes the dialog; the view argument is unused but needed
        // to match the listener signature.
        dismiss()
    }
}
