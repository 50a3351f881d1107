package com.qualaro.robin.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.model.Page
import com.qualaro.robin.kotlin.ui.home.fragment.HomeFragment
import setup.TreeSetup

/** A page of the store config opened by its handle ("page_handle"), shown as the home page is. */
class DynamicActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic)
        // A missing or empty extra keeps the activity's own title.
        title = intent.getStringExtra("toolbarTitle")?.takeIf { it.isNotEmpty() } ?: title
        // Only on first creation, so a restored fragment is not built twice.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.dynamic_container, HomeFragment()).commit()
        }
    }

    /**
     * Null when the extra is missing; otherwise whatever TreeSetup.getPage gives for the handle.
     */
    fun getPage(): Page? = intent.getStringExtra("page_handle")?.let { TreeSetup.getPage(it) }
}
