/*
 * Declares the single cash-out request, whose result goes to a ToCashView.
 */
package com.solnodor.firstbank.net.presenter;

import java.util.Map;

public interface ToCashPresenter extends Presenter<ToCashView> {
    void getToCash(Map<String, String> map);
}
