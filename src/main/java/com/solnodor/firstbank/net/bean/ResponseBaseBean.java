/*
 * Base of the response beans shown, holding the result code, a second code reached through getR
 * and setR, and a message. The values -1 and the empty string mark values the JSON did not supply.
 */
package com.solnodor.firstbank.net.bean;

import java.util.regex.Pattern;

public class ResponseBaseBean {
    private int resTodo = -1;
    private int resCode = -1;
    private String resMsg = "";

    /**
     * 去除出错信息中的HTML代码
     */
    private static final String regEx_html = "<[^>]+>";


    public int getResCode() {
        return resCode;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }

    public int getR() {
        return resTodo;
    }

    public void setR(int resTodo) {
        this.resTodo = resTodo;
    }

    public String getMsg() {
        // getMsg writes the stripped text back into resMsg, so "<b>Fail</b>" becomes "Fail" for
        // this call and every later one. resMsg must not be null here.
        if (resMsg.contains("<")) {
            Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
            resMsg = p_html.matcher(resMsg).replaceAll(""); // 过滤html标签
        }
        return resMsg;

    }

    public void setMsg(String msg) {
        this.resMsg = msg;
    }

}
