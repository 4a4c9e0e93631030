/*
 * User center reply: a single DataBean with the phone number, the money figures as strings and the
 * card count as an int. getData() is null until set.
 */
package com.solnodor.firstbank.net.bean;

/**
 * 个人中心应答: 手机号, 余额和累计提现 (元, 字符串), 已绑银行卡张数.
 */
public class UserCenterBean extends ResponseBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String mobile;
        /**
         * Kept as the decimal text received, e.g. "12.50"; parse before arithmetic so no precision
         * is lost.
         */
        private String balance;
        private String withdrawn;
        /**
         * int, 缺少该键时为 0.
         */
        private int cards;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getWithdrawn() {
            return withdrawn;
        }

        public void setWithdrawn(String withdrawn) {
            this.withdrawn = withdrawn;
        }

        /**
         * 0 both when no card is bound and when the key is missing, so the two cases look the same
         * here.
         */
        public int getCards() {
            return cards;
        }

        public void setCards(int cards) {
            this.cards = cards;
        }
    }
}
