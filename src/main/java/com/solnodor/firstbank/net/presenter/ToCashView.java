package com.solnodor.firstbank.net.presenter;

import com.solnodor.firstbank.net.bean.ResponseBaseBean;

/**
 * A failed getToCash reaches NetEorror before the error is logged.
 */
public interface ToCashView extends BaseView {
    void NetEorror();

    void getToCashResult(ResponseBaseBean responseBaseBean);

}
