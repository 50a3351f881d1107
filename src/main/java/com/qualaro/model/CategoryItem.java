package com.qualaro.model;

import java.util.ArrayList;
import java.util.List;

/** A category of the store's tree: where it leads, and its sub-categories. */
public class CategoryItem {
    public String name;
    public String type;
    public String value;
    public String imageUrl;
    public String categoryId;
    /**
     * Starts empty rather than null; a leaf category has no children.
     */
    public List<CategoryItem> childArray = new ArrayList<>();
}
