/*
 * Holds an update-check response: its data object gives an update_url, a version_v string and a
 * focus_r flag, beside the inherited result code and message.
 */
package com.solnodor.firstbank.net.bean;

public class UpdateBean extends ResponseBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String update_url;
        /**
         * Kept as a string. No parsing or comparison happens here.
         */
        private String version_v;
        /**
         * A missing key leaves this false. It is read through isFocus_r.
         */
        private boolean focus_r;

        public boolean isFocus_r() {
            return focus_r;
        }

        public void setFocus_r(boolean focus_r) {
            this.focus_r = focus_r;
        }

        public String getUpdate_url() {
            return update_url;
        }

        public void setUpdate_url(String update_url) {
            this.update_url = update_url;
        }

        public String getVersion_v() {
            return version_v;
        }

        public void setVersion_v(String version_v) {
            this.version_v = version_v;
        }
    }
}
