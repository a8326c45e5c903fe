/*
 * Walks a NavMenu's sparse item array in index order and lets the caller remove the last returned
 * item. Removal marks the item's slot with a deleted placeholder instead of shifting later values.
 * index starts at -1, so the first next() reads slot 0. canRemove allows one remove() after each
 * next().
 */
package app.navigation;

import collection.SparseItemArray;
import collection.SparseItemArrays;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.MappedMarker;

public final class MenuItemIterator implements Iterator, MappedMarker {
    public boolean canRemove;
    public int index = -1;
    public final NavMenu menu;

    public MenuItemIterator(NavMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean hasNext() {
        int currentIndex = this.index;
        SparseItemArray menuList = this.menu.items;
        // Example: with index -1 and size 3, 0 < 3 is true; after three calls to next(), index is
        // 2 and 3 < 3 is false.
        return currentIndex + 1 < menuList.size();
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        this.canRemove = true;
        int currentIndex = ++this.index;
        SparseItemArray menuList = this.menu.items;
        return (NavMenuItem) menuList.valueAt(currentIndex);
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException(
                    "You must call next() before you can remove an element".toString());
        }
        SparseItemArray menuList = this.menu.items;
        int currentIndex = this.index;
        NavMenuItem menuItem = (NavMenuItem) menuList.valueAt(currentIndex);
        // Detaches the removed item from its menu before its slot is cleared.
        menuItem.parent = null;
        // Mark the slot as deleted instead of shifting the remaining values
        Object[] values = menuList.values;
        Object item = values[currentIndex];
        Object deletedPlaceholder = SparseItemArrays.DELETED;
        // Only a slot not already holding the placeholder is overwritten and flags the array as
        // holding garbage.
        if (item != deletedPlaceholder) {
            values[currentIndex] = deletedPlaceholder;
            menuList.garbage = true;
        }
        // Steps back one, so the following next() reads this same index again; clearing canRemove
        // blocks a second remove() until next() is called.
        this.index = currentIndex - 1;
        this.canRemove = false;
    }
}
