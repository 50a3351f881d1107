package com.qualaro.robin.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.model.Page
import setup.TreeSetup

/** A page of the store config opened by its handle ("page_handle"). */
class DynamicActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic)
        title = intent.getStringExtra("toolbarTitle")?.takeIf { it.isNotEmpty() } ?: title
    }

    fun getPage(): Page? = intent.getStringExtra("page_handle")?.let { TreeSetup.getPage(it) }
}
