/*
 * Event object carrying an int type code set by the constructor, four int constants 0 to 3 for
 * that code, and two string fields callers assign afterwards.
 */
package com.solnodor.firstbank.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TypeEvent {
    @Retention(RetentionPolicy.SOURCE)
    private @interface typeStatus {
    }

    public int type;
    /**
     * Left null by the constructor until a caller assigns it.
     */
    public String MSGID;
    public String TID;
    public static final int TYPE_HOME = 0;
    public static final int TYPE_NEW = 1;
    public static final int TYPE_AGENCY = 2;
    public static final int TYPE_MINE = 3;

    public TypeEvent(int type) {
        this.type = type;
    }
}
