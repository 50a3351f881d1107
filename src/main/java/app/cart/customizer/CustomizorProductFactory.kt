package app.cart.customizer

import com.qualaro.model.OptionValue
import com.qualaro.model.Product
import com.qualaro.model.AppConfig

/**
 * Factory class responsible for creating customizor hidden products
 */
class CustomizorProductFactory {
    
    companion object {
        /**
         * Creates a hidden product for customizor items
         * 
         * @param totalQty The quantity of the hidden product
         * @param optionString The option string for the hidden product
         * @return An OptionValue containing the hidden product
         */
        fun createHiddenProduct(totalQty: Int, optionString: String): OptionValue {
            val hiddenProduct = Product()
            val hiddenOptionValue = OptionValue()
            
            // Any failure while filling the product is only logged, and the option value is still
            // returned, possibly without a hidden product attached.
            try {
                hiddenProduct.name = AppConfig.itemCustomizorName
                hiddenProduct.quantity = totalQty
                // toDouble on the configured prices can throw when they are not numeric, which
                // lands in the catch below.
                hiddenProduct.retailPrice = AppConfig.itemCustomizorRetailPrice.toDouble()
                hiddenProduct.sellingPrice = AppConfig.itemCustomizorSellingPrice.toDouble()
                hiddenProduct.optionString = optionString
                // This flag marks the product as hidden so it can be told apart from regular cart
                // items.
                hiddenProduct.customAttributes["vjr_hidden_product"] = true
                
                hiddenOptionValue.hiddenProduct = hiddenProduct
            } catch (e: Exception) {
                e.printStackTrace()
            }
            
            return hiddenOptionValue
        }
    }
}
