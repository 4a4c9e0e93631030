/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), not served here:
 * the answer to a registration, carrying the account.
 */
package com.tencent.android.tpush;

public class XGPushRegisterResult {
    private final String account;

    public XGPushRegisterResult(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
