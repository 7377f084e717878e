package com.prinonex.product;

/**
 * Knows which product of the family is running. The name is taken from the system property
 * "product.name" (set by the program's launcher), "XKria" when it is not set.
 */
public class ProductInfoRegistry {

    private static ProductInfoRegistry instance;

    private ProductInfoRegistry() {
    }

    public static synchronized ProductInfoRegistry getInstance() {
        if (instance == null) {
            instance = new ProductInfoRegistry();
        }
        return instance;
    }

    public String getCurrentProductName() {
        String name = System.getProperty("product.name");
        return (name == null || name.trim().isEmpty()) ? "XKria" : name.trim();
    }

    public boolean isCurrentProduct(String name) {
        return getCurrentProductName().equalsIgnoreCase(name);
    }
}
