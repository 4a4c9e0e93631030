/*
 * Carries a server result code and message as an IOException, so a Retrofit converter can throw it
 * from convert.
 */
package com.solnodor.firstbank.net.gson;

import java.io.IOException;

public class APIException extends IOException {
    public int resCode;
    public String resMsg;

    public APIException() {
    }

    public APIException(int resCode, String resMsg) {
        super(resMsg);
        this.resCode = resCode;
        this.resMsg = resMsg;
    }

    public int getCode() {
        return resCode;
    }

    public void setCode(int resCode) {
        this.resCode = resCode;
    }

    /**
     * Returns resMsg rather than the superclass message, so setMessage changes what callers see.
     * After the no-argument constructor it returns null.
     */
    @Override
    public String getMessage() {
        return resMsg;
    }

    public void setMessage(String resMsg) {
        this.resMsg = resMsg;
    }
}
