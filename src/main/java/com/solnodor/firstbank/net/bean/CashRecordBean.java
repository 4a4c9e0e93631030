/*
 * Withdrawal history reply: the records sit at getData().getData(), one DataBean per withdrawal,
 * newest first as received. Every value is a String, so it must be parsed before any sum or date
 * arithmetic.
 */
package com.solnodor.firstbank.net.bean;

import java.util.List;

/**
 * 提现记录应答: data.data[] 每项为金额, 时间 (yyyy-MM-dd HH:mm:ss) 和状态 (如 审核中), 新的在前.
 */
public class CashRecordBean extends ResponseBaseBean {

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
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * Amount as a string such as "100.00"; parse it before adding or comparing, since
             * string order puts "100" before "20".
             */
            private String money;
            private String time;
            /**
             * Shown as received; the app does not map it to a fixed set of states here.
             */
            private String state;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
