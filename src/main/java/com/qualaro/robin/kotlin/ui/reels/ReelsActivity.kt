package com.qualaro.robin.kotlin.ui.reels

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import co.tapcart.app.id_LQlxpVYk5f.R
import app.binding.ReelsBinding
import app.reels.ui.ReelsViewModel
import utils.ViewUtils

/**
 * Hosts ReelsFragment in frReels and owns the ReelsViewModel that the reel pages share.
 */
class ReelsActivity : AppCompatActivity() {
    private lateinit var binding: ReelsBinding
    private val viewModel: ReelsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReelsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtils.setToolbarTitle(this, getString(R.string.title_reels))
        // The fragment is added on the first onCreate only; a recreated activity gets it back
        // from its saved state.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.frReels, ReelsFragment())
            transaction.commit()
        }
    }
}
