/*
 * Stand-in for the Sophix hot-fix SDK (com.taobao.sophix), not served here: the patch service
 * is not rebuilt, so asking for a new patch does nothing.
 */
package com.taobao.sophix;

public final class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    /** 没有补丁服务: 不做任何事. */
    public void queryAndLoadNewPatch() {
    }
}
