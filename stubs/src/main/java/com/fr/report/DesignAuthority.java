// Stand-in for the host's design rights of a user.
package com.fr.report;

/**
 * Items default to an empty array.
 */
public class DesignAuthority {

    private Item[] items = new Item[0];

    public Item[] getItems() {
        return items;
    }

    public void setItems(Item[] items) {
        this.items = items;
    }

    public static class Item {

        private final String path;

        public Item(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }
}
