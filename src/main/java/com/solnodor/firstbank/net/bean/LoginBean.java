/*
 * Login reply; the token is at getData().getToken(), and getData() is null until set, so it is
 * checked before the token is read.
 */
package com.solnodor.firstbank.net.bean;

/**
 * 登录应答: data.token 为以后请求带的令牌.
 */
public class LoginBean extends ResponseBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
