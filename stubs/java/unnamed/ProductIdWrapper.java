// Stand-in for Google's data transport product data: the product id.
package unnamed;

public final class ProductIdWrapper {
    public final Integer productId;

    public ProductIdWrapper(Integer productId) {
        this.productId = productId;
    }
}
