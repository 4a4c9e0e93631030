/*
 * Declares the login, image validation code and phone code requests for a WelcomeView.
 */
package com.solnodor.firstbank.net.presenter;

import java.util.Map;

public interface WelcomePresenter extends Presenter<WelcomeView> {
    void Login(Map<String, String> map);
    void validCode(Map<String, String> map);
    void getPhoneCode(Map<String, String> map);
}
