/*
 * Presenters compose every request Observable with bindToLifecycle before subscribing.
 */
package com.solnodor.firstbank.net.presenter;

import rx.Observable;

public interface BaseView {
    /**
     * 用于RxJava绑定Activity|Fragment的生命周期，用于在Activity或者Fragment销毁时自动取消订阅
     */
    <T> Observable.Transformer<T, T> bindToLifecycle();
}
