package addons;

import com.qualaro.model.DiscountTier;
import com.qualaro.model.Option;
import com.qualaro.model.OptionValue;
import com.qualaro.model.Product;

import java.util.List;

public class PriceCalculator {
    /**
     * Applies the quantity discount when the product has discount tiers, otherwise looks up the product
     * in the complete list and builds a product carrying the price and quantity of the selected variant.
     * @param currentProduct Product that we want to display in the UI, may have a combination of optionsString like size, color
     * @param completeProductArrayList All products
     * @return the product carrying the variant price and quantity, or currentProduct
     */
    public static Product applyVariantPrice(Product currentProduct, List<Product> completeProductArrayList) {
        // Any exception returns currentProduct unchanged.
        try {
            if (currentProduct.getDiscountArrayList() == null || currentProduct.getDiscountArrayList().size() == 0) {
                // Without discount tiers, this returns a new product holding only the price and
                // quantity of the first option value whose id appears in optionString; with no
                // match, currentProduct is returned.
                Product tempProduct = new Product();
                for (Product product : completeProductArrayList) {
                    if (product.getProductID().equals(currentProduct.getProductID())) {
                        for (Option option : product.getOptions()) {
                            for (OptionValue optionValue : option.getOptionValues()) {
                                if (currentProduct.getOptionString().contains(optionValue.getProductOptionValueId())) {
                                    // Example: an original price of 20 with option price 5 gives
                                    // 15 for the "-" prefix and 25 for any other prefix.
                                    if (optionValue.getPricePrefix().equals("-")) {
                                        tempProduct.setSellingPrice(currentProduct.getOriginalSellingPrice() - optionValue.getSellingPrice());
                                    } else {
                                        tempProduct.setSellingPrice(currentProduct.getOriginalSellingPrice() + optionValue.getSellingPrice());
                                    }
                                    // A quantity that is not a number throws here, and the
                                    // exception handler returns currentProduct.
                                    tempProduct.setAvailableQuantity(Integer.parseInt(optionValue.getQuantity()));
                                    return tempProduct;
                                }
                            }
                        }
                        // Only the first product with a matching ID is checked.
                        break;
                    }
                }
            } else {
                float discountPrice = computeDiscountPrice(currentProduct);
                // Only a positive result replaces the price, so -1 from an exception leaves it
                // unchanged.
                if (discountPrice > 0) {
                    currentProduct.setSellingPrice(discountPrice);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentProduct;
    }

    /**
     * Gets the discount price for the product's quantity
     */
    private static float computeDiscountPrice(Product product) {
        // The last tier whose threshold is met wins, so tiers must be in ascending order. Example:
        // tiers (5→9, 10→8) with quantity 12 give 8. With no tier met, the original price is used.
        float discountPrice = -1;
        try {
            Boolean isDiscountQunatityMatched = false;
            for (DiscountTier discountTier : product.getDiscountArrayList()) {
                if (product.getQuantity() >= discountTier.getDiscountQuantity()) {
                    discountPrice = discountTier.getDiscountPrice();
                    isDiscountQunatityMatched = true;
                }
            }
            if (!isDiscountQunatityMatched) {
                discountPrice = (float) product.getOriginalSellingPrice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return discountPrice;

    }
}
