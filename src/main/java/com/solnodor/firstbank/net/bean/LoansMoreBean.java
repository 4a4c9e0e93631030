/*
 * Loan product reply used by both the home and the more lists. The products sit at
 * getData().getData(), and most of each DataBean's values are kept as strings. Amounts and the
 * daily rate must be parsed before any numeric use, while ishot is an int and sicon a list of tag
 * codes. Every level of the nesting is null until set, so readers check getData() and the inner
 * list before walking it.
 */
package com.solnodor.firstbank.net.bean;

import java.util.List;

/**
 * 贷款列表应答 (首页和更多列表共用): data.data[] 每项一个贷款产品.
 */
public class LoansMoreBean extends ResponseBaseBean {

    /**
     * Null when unset; test before reading the product list.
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
         * May be null or empty; both mean no products on this page.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * HomeDataUtils 用无参构造复制每一项.
         */
        public static class DataBean {

            private String bid;
            private String name;
            private String title;
            private String loginurl;
            /**
             * 日利率 (%), 字符串.
             */
            private String aprvday;
            /**
             * 额度上下限是字符串, 比较前先转成数字.
             */
            private String borrowmoney_min;
            /**
             * Upper limit, a string like borrowmoney_min. Compare as numbers, since as strings
             * "10000" sorts before "5000".
             */
            private String borrowmoney_max;
            private String imgurl_x;
            /**
             * Kept as the received string, not a number; parse before doing any arithmetic.
             */
            private String registernum;
            /**
             * int, 缺少该键时为 0; 1 为热门.
             */
            private int ishot;
            /**
             * 标签编号 ("1"-"10"), 缺少该键时为 null.
             */
            private List<String> sicon;

            /**
             * Leaves every field at its default: the strings and sicon null, ishot 0.
             */
            public DataBean() {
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
             * The raw string, e.g. "0.05" for 0.05%; parse it before sorting or comparing rates.
             */
            public String getAprvday() {
                return aprvday;
            }

            public void setAprvday(String aprvday) {
                this.aprvday = aprvday;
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

            public String getImgurl_x() {
                return imgurl_x;
            }

            public void setImgurl_x(String imgurl_x) {
                this.imgurl_x = imgurl_x;
            }

            public String getRegisternum() {
                return registernum;
            }

            public void setRegisternum(String registernum) {
                this.registernum = registernum;
            }

            public int getIshot() {
                return ishot;
            }

            public void setIshot(int ishot) {
                this.ishot = ishot;
            }

            /**
             * Null rather than empty when absent; check before iterating.
             */
            public List<String> getSicon() {
                return sicon;
            }

            public void setSicon(List<String> sicon) {
                this.sicon = sicon;
            }
        }
    }
}
