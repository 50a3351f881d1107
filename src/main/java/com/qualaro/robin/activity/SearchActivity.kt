/*
 * A search field that opens the product list when the keyboard's search action fires on non-blank
 * text, passing the trimmed keyword and "SearchActivity" as its source.
 */
package com.qualaro.robin.activity

import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.robin.kotlin.ui.productlist.activity.ProductListActivity

/** A search field; searching opens the product list of the words typed, as a search from this screen. */
class SearchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        title = getString(R.string.search_hint)
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener { field, actionId, _ ->
            val keyword = field.text.toString().trim()
            // Returning false for other actions or blank text opens nothing and leaves the field
            // to handle the action itself.
            if (actionId != EditorInfo.IME_ACTION_SEARCH || keyword.isEmpty()) return@setOnEditorActionListener false
            startActivity(Intent(this, ProductListActivity::class.java).putExtra("keyword", keyword).putExtra("source", "SearchActivity"))
            true
        }
    }
}
