/*
 * A vertical list with nested scrolling off, whose setBannerData hands the items to
 * DynamicObjectAdapter at full screen width with captions turned off. A missing "aspectRatio"
 * defaults to 2.0, so a 1080-pixel-wide screen gives 540-pixel-tall banners.
 */
package com.qualaro.widget.horizontalview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.qualaro.model.DynamicObject
import org.json.JSONObject

/** The banner widget's images, full width, one under another; config "aspectRatio" is width / height. */
class BannerListView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    init {
        layoutManager = LinearLayoutManager(context)
        isNestedScrollingEnabled = false
    }

    fun setBannerData(items: List<DynamicObject>, config: JSONObject, options: RequestOptions) {
        adapter = DynamicObjectAdapter(items, resources.displayMetrics.widthPixels, config.optDouble("aspectRatio", 2.0), options,
            caption = { null })
    }
}
