package productrow

import com.qualaro.model.Product
import display.DisplayItem

/** A row of several products. */
class ProductRowItem(val productList: List<Product>) : DisplayItem
