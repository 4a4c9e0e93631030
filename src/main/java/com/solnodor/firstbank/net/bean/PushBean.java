/*
 * Holds a response whose data object carries its own result code and message, an int _IL and a
 * nested _ME object with a uid, in addition to the fields inherited from ResponseBaseBean.
 */
package com.solnodor.firstbank.net.bean;

import com.google.gson.annotations.SerializedName;

public class PushBean extends ResponseBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The JSON key resTodo lands in resTodoX. This inner class does not extend
         * ResponseBaseBean, so the value is separate from the top-level resTodo.
         */
        @SerializedName("resTodo")
        private int resTodoX;
        private String resmsg ;
        // Field names match the JSON keys read by Gson
        private int _IL;
        private MEBean _ME;

        public int getResTodoX() {
            return resTodoX;
        }

        public void setResTodoX(int resTodoX) {
            this.resTodoX = resTodoX;
        }

        public String getResmsg() {
            return resmsg;
        }

        public void setResmsg(String resmsg) {
            this.resmsg = resmsg;
        }

        public int get_IL() {
            return _IL;
        }

        public void set_IL(int _IL) {
            this._IL = _IL;
        }

        public MEBean get_ME() {
            return _ME;
        }

        public void set_ME(MEBean _ME) {
            this._ME = _ME;
        }

        /**
         * get_ME returns null when the _ME key is absent, so callers check it before reading uid.
         */
        public static class MEBean {

            private int uid;

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }
        }
    }

}
