/*
 * Keeps ad items in an ArrayList. The Object-typed contains, indexOf, lastIndexOf and remove first
 * check that the argument is an AdItem, and return false or -1 for anything else. Otherwise they
 * pass it to an AdItem overload that calls the ArrayList version.
 */
package ru.welrovan.ads_tracker;

import java.util.ArrayList;

public final class AdItems extends ArrayList<AdItem> {
    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof AdItem)) {
            return false;
        }
        return contains((AdItem) obj);
    }

    public int getSize() {
        // Calls super.size() rather than size(). size() calls getSize(), so calling it here would
        // recurse without end.
        return super.size();
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof AdItem)) {
            return -1;
        }
        return indexOf((AdItem) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof AdItem)) {
            return -1;
        }
        return lastIndexOf((AdItem) obj);
    }

    public final AdItem removeAtIndex(int i) {
        return removeAt(i);
    }

    public AdItem removeAt(int i) {
        // The int argument resolves to ArrayList.remove(int), so this removes by position, not by
        // value.
        return remove(i);
    }

    @Override
    public final int size() {
        return getSize();
    }

    public boolean contains(AdItem adItem) {
        return super.contains(adItem);
    }

    public int indexOf(AdItem adItem) {
        return super.indexOf(adItem);
    }

    public int lastIndexOf(AdItem adItem) {
        return super.lastIndexOf(adItem);
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof AdItem)) {
            return false;
        }
        return remove((AdItem) obj);
    }

    public boolean remove(AdItem adItem) {
        return super.remove(adItem);
    }
}
