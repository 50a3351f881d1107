/*
 * Hosts the product list screen: onCreate inflates the view binding and sets its root as the
 * content, so the layout's own views supply all the behavior.
 */
package com.qualaro.robin.kotlin.ui.productlist.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.ActivityProductListBinding

class ProductListActivity : AppCompatActivity() {
    lateinit var binding: ActivityProductListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
