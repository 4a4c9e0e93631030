/*
 * Holds a response whose body nests twice: the top-level data object holds two lists, data and
 * bg_info, both of the same DataBean item type. It inherits the result code and message from
 * ResponseBaseBean, which the response converter checks before this object reaches a presenter.
 * NewPresenterImpl hands the whole object to NewView.getNewInfoResult, so callers walk
 * getData().getData() for the main list and getData().getBg_info() for the second. Any level can
 * be null when its key is missing from the JSON.
 */
package com.solnodor.firstbank.net.bean;

import java.util.List;

public class NewBean extends ResponseBaseBean {

    /**
     * Null until it is set or filled from a data key, so callers check it before reaching the
     * inner lists.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Static nested wrapper, so it can be built on its own. It only groups the two lists under one
     * key.
     */
    public static class DataBeanX {
        private List<DataBean> data;
        /**
         * Uses the same DataBean type as data, so entries in both lists expose the same accessors.
         */
        private List<DataBean> bg_info;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public List<DataBean> getBg_info() {
            return bg_info;
        }

        public void setBg_info(List<DataBean> bg_info) {
            this.bg_info = bg_info;
        }

        /**
         * Has the same item fields as HomeBean.CommonDataBean plus the two repaytime bounds. The
         * classes are separate, so a change to one does not reach the other.
         */
        public static class DataBean {

            private String bid;
            private String name;
            private String title;
            private String loginurl;
            private String aprvday;
            private String borrowmoney_min;
            private String borrowmoney_max;
            /**
             * Kept as strings like the borrowmoney bounds. A missing key leaves them null.
             */
            private String repaytime_min;
            private String repaytime_max;
            private String content;
            private String imgurl_x;
            private String zhimafen;
            private int ishot;
            private String fqqx;
            private List<String> sicon;

            /**
             * Set by the constructor. If Gson creates the object without running it, type stays 0
             * unless the JSON gives a value.
             */
            private int type;

            public String getRepaytime_min() {
                return repaytime_min;
            }

            public void setRepaytime_min(String repaytime_min) {
                this.repaytime_min = repaytime_min;
            }

            public String getRepaytime_max() {
                return repaytime_max;
            }

            public void setRepaytime_max(String repaytime_max) {
                this.repaytime_max = repaytime_max;
            }

            public DataBean(int type) {
                this.type = type;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getBid() {
                return bid;
            }

            public void setBid(String bid) {
                this.bid = bid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLoginurl() {
                return loginurl;
            }

            public void setLoginurl(String loginurl) {
                this.loginurl = loginurl;
            }

            /**
             * The accessor names differ from the backing field aprvday, which is the name
             * reflective binding uses.
             */
            public String getApr_v() {
                return aprvday;
            }

            public void setApr_v(String apr_v) {
                this.aprvday = apr_v;
            }

            public String getBorrowmoney_min() {
                return borrowmoney_min;
            }

            public void setBorrowmoney_min(String borrowmoney_min) {
                this.borrowmoney_min = borrowmoney_min;
            }

            public String getBorrowmoney_max() {
                return borrowmoney_max;
            }

            public void setBorrowmoney_max(String borrowmoney_max) {
                this.borrowmoney_max = borrowmoney_max;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImgurl_x() {
                return imgurl_x;
            }

            public void setImgurl_x(String imgurl_x) {
                this.imgurl_x = imgurl_x;
            }

            public String getZhimafen() {
                return zhimafen;
            }

            public void setZhimafen(String zhimafen) {
                this.zhimafen = zhimafen;
            }

            public int getIshot() {
                return ishot;
            }

            public void setIshot(int ishot) {
                this.ishot = ishot;
            }

            public String getFqqx() {
                return fqqx;
            }

            public void setFqqx(String fqqx) {
                this.fqqx = fqqx;
            }

            public List<String> getSicon() {
                return sicon;
            }

            public void setSicon(List<String> sicon) {
                this.sicon = sicon;
            }
        }
    }

}
