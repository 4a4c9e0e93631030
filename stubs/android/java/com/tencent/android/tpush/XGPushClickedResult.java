/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), not served here:
 * a notification that was clicked or cleared.
 */
package com.tencent.android.tpush;

/**
 * Carries no title or content, while the SDK's own XGPushClickedResult also exposes those.
 */
public class XGPushClickedResult {
    public static final int NOTIFACTION_CLICKED_TYPE = 0;
    public static final int NOTIFACTION_DELETED_TYPE = 2;

    private final int actionType;
    private final long msgId;
    private final String customContent;

    public XGPushClickedResult(int actionType, long msgId, String customContent) {
        this.actionType = actionType;
        this.msgId = msgId;
        this.customContent = customContent;
    }

    public int getActionType() {
        return actionType;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [actionType=" + actionType + ", msgId=" + msgId + ", customContent=" + customContent + "]";
    }
}
