package com.solnodor.firstbank.entity;

/**
 * The current picks of the filter menu, shared between the menu adapter and the page.
 */
public class FilterUrl {
    private static volatile FilterUrl sInstance;

    /** Amount code picked in the single list. */
    public String singleListPosition;
    /** Left group and right code picked in the double list. */
    public String doubleListLeft;
    public String doubleListRight;
    /** Menu title position and the text it now shows. */
    public int position;
    public String positionTitle;

    private FilterUrl() {
    }

    public static FilterUrl instance() {
        if (sInstance == null) {
            synchronized (FilterUrl.class) {
                if (sInstance == null) {
                    sInstance = new FilterUrl();
                }
            }
        }
        return sInstance;
    }

    public void clear() {
        singleListPosition = null;
        doubleListLeft = null;
        doubleListRight = null;
        position = 0;
        positionTitle = null;
    }
}
