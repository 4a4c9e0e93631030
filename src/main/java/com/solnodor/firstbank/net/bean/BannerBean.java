/*
 * Banner reply: the images sit at getData().getData(), one DataBean per slide. Each level is null
 * until set, so a banner view checks both before building its pages.
 */
package com.solnodor.firstbank.net.bean;

import java.util.List;

/**
 * Banner 应答: data.data[] 每项一张图 (imgurl), 点击地址 (gourl) 和统计用的 bid.
 */
public class BannerBean extends ResponseBaseBean {

    /**
     * Null when unset; test before reading the inner list.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        /**
         * May be null or empty; either way no slide can be shown.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String imgurl;
            /**
             * The address opened on a tap, kept as the raw string; it may be empty or null when a
             * slide has no target.
             */
            private String gourl;
            private String bid;

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getGourl() {
                return gourl;
            }

            public void setGourl(String gourl) {
                this.gourl = gourl;
            }

            public String getBid() {
                return bid;
            }

            public void setBid(String bid) {
                this.bid = bid;
            }
        }
    }
}
