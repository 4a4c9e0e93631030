package com.solnodor.firstbank.utils.AntiShake;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 防止重复点击: check(id) is true when the same id was let through less than 1000 ms ago.
 */
public class AntiShake {

    private static final long CLICK_DELAY_TIME = 1000;
    private static final int MAX_IDS = 20;

    /** Last accepted click per id; only the most recent MAX_IDS ids are kept. */
    private static final Map<Object, Long> sLastClicks = new LinkedHashMap<Object, Long>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Object, Long> eldest) {
            return size() > MAX_IDS;
        }
    };

    public static synchronized boolean check(Object id) {
        long now = SystemClock.elapsedRealtime();
        Long last = sLastClicks.get(id);
        if (last != null && now - last < CLICK_DELAY_TIME) {
            return true;
        }
        // A dropped click does not move the time, so the id frees up 1000 ms after the click
        // that went through.
        sLastClicks.remove(id);
        sLastClicks.put(id, now);
        return false;
    }
}
