package com.solnodor.firstbank.net.bean;

import java.util.List;

/**
 * 公告应答: data.data[] 每项一条标题.
 */
public class NoticeBean extends ResponseBaseBean {

    /**
     * Notice reply: the titles sit at getData().getData(), one DataBean per notice. Both levels
     * are null until set.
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
         * May be null or empty; either way there is nothing to scroll.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
