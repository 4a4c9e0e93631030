/*
 * Card list reply: the cards sit two levels down, at getData().getData(), and both levels are null
 * until set, so readers check each before walking the list.
 */
package com.solnodor.firstbank.net.bean;

import java.util.List;

/**
 * 银行卡列表应答: data.data[] 每项为持卡人姓名, 开户行和卡号.
 */
public class BankInfoBean extends ResponseBaseBean {

    /**
     * Null when unset; test it before calling getData() on it.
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
         * May be null as well as empty; treat both as no cards.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String name;
            private String bank;
            /**
             * Stored as a String, so leading zeros and digit runs longer than a long survive
             * unchanged.
             */
            private String card;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBank() {
                return bank;
            }

            public void setBank(String bank) {
                this.bank = bank;
            }

            public String getCard() {
                return card;
            }

            public void setCard(String card) {
                this.card = card;
            }
        }
    }
}
