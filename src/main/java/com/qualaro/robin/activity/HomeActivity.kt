package com.qualaro.robin.activity

import addons.LiveChatManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.tapcart.app.id_LQlxpVYk5f.R

class HomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first hides the LiveChat window while it shows.
        if (!LiveChatManager.hideChatWindow()) super.onBackPressed()
    }
}
