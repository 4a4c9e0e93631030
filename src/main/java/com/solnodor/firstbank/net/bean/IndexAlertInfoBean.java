/*
 * Home popup reply: getData() holds one popup or null. Readers check it before loading path or
 * opening url.
 */
package com.solnodor.firstbank.net.bean;

/**
 * 首页活动弹框应答: data 为图片 (path), 点击地址 (url) 和统计用的 bid. 没有弹框时 data 为 null.
 */
public class IndexAlertInfoBean extends ResponseBaseBean {

    /**
     * A null value is the no-popup case and must not be read further.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String path;
        /**
         * The address opened on a tap; it may be null even when a picture is present.
         */
        private String url;
        private String bid;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }
    }
}
