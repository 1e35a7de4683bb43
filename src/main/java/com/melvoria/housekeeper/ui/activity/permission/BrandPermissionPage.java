/*
 * Holds one manufacturer's guide: a brand key, a description and an ordered list of steps, each
 * step pairing an image file name with a caption. Only the steps are exposed through a getter.
 */
package com.melvoria.housekeeper.ui.activity.permission;

import java.util.List;

public class BrandPermissionPage {

    private String description;
    private List<PermissionItem> items;
    private String brand;

    public BrandPermissionPage(String brand, String description, List<PermissionItem> items) {
        this.brand = brand;
        this.description = description;
        this.items = items;
    }

    public List<PermissionItem> getItems() {
        return items;
    }

    public static class PermissionItem {
        private String title;
        private String image;
        public PermissionItem(String image, String title) {
            this.image = image;
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }
}
