/*
 * Call attachView before any request. detachView lets go of the view.
 */
package com.solnodor.firstbank.net.presenter;

public interface Presenter<V> {
    void attachView(V view);
    void detachView();
}
