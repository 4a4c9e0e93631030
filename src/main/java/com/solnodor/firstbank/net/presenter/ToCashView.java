package com.solnodor.firstbank.net.presenter;

import com.solnodor.firstbank.net.bean.ResponseBaseBean;

/**
 * A failed getToCash reaches NetError before the error is logged.
 */
public interface ToCashView extends BaseView {
    void NetError();

    void getToCashResult(ResponseBaseBean responseBaseBean);

}
