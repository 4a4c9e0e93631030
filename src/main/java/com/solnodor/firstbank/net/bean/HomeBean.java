/*
 * Holds a home-screen response: on top of the result code and message inherited from
 * ResponseBaseBean, it carries four lists of CommonDataBean items under the keys recommend_data,
 * passRate_data, large_data and small_data, plus an int type. The fields have no annotations, so
 * with Gson's reflective binding each field name is also its JSON key, and a list whose key is
 * absent stays null rather than empty. Setters store the given list reference as is, so later
 * changes to that list show through the getters.
 */
package com.solnodor.firstbank.net.bean;

import java.util.List;

public class HomeBean extends ResponseBaseBean {

    /**
     * Set only by the constructor or setType. Gson can build an object that has no no-argument
     * constructor without running this one; type is then 0 unless the JSON supplies it.
     */
    private int type;
    private List<CommonDataBean> recommend_data;
    private List<CommonDataBean> passRate_data;
    private List<CommonDataBean> large_data;
    private List<CommonDataBean> small_data;

    public HomeBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<CommonDataBean> getRecommend_data() {
        return recommend_data;
    }

    public void setRecommend_data(List<CommonDataBean> recommend_data) {
        this.recommend_data = recommend_data;
    }

    public List<CommonDataBean> getPassRate_data() {
        return passRate_data;
    }

    public void setPassRate_data(List<CommonDataBean> passRate_data) {
        this.passRate_data = passRate_data;
    }

    public List<CommonDataBean> getLarge_data() {
        return large_data;
    }

    public void setLarge_data(List<CommonDataBean> large_data) {
        this.large_data = large_data;
    }

    public List<CommonDataBean> getSmall_data() {
        return small_data;
    }

    public void setSmall_data(List<CommonDataBean> small_data) {
        this.small_data = small_data;
    }

    /**
     * One item record used by all four lists. It is static, so it can be created without a
     * HomeBean. The borrowmoney bounds and similar values arrive as strings and are kept unparsed.
     */
    public static class CommonDataBean {

        private int type;

        private String bid;
        private String name;
        private String title;
        private String loginurl;
        /**
         * Reached through getApr_v and setApr_v. Reflective binding matches the field name
         * aprvday, so a JSON key apr_v would not fill it.
         */
        private String aprvday;
        private String borrowmoney_min;
        private String borrowmoney_max;
        private String content;
        private String imgurl_x;
        private String zhimafen;
        /**
         * Kept as an int, so a missing value reads as 0.
         */
        private int ishot;
        private String fqqx;
        /**
         * Null when the key is absent. The setter stores the caller's list without copying.
         */
        private List<String> sicon;

        public CommonDataBean(int type) {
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
