package com.qualaro.robin.kotlin.ui.productreview.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.robin.kotlin.ui.productreview.fragment.ProductReviewFragmentKt

/** Holds the review form; the form reads the product from this screen's extra "productID". */
class ProductReviewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_review)
        setTitle(R.string.write_review)
        // On recreation the fragment manager restores the form itself; adding it again would stack
        // a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.flProductReview, ProductReviewFragmentKt()).commitNow()
        }
    }
}
