/*
 * Drives the welcome screen's login, image-code and phone-code requests through a UrlApiWrapper
 * and reports to the attached WelcomeView. Each request is skipped unless attachView has run, and
 * each is bound with the view's lifecycle transformer. Success goes to that request's own result
 * method, and any failure goes to NetError before it is logged. The image code differs: its raw
 * response body is turned into a Bitmap before it reaches the view.
 */
package com.solnodor.firstbank.net.presenter;

import android.graphics.BitmapFactory;

import com.socks.library.KLog;
import com.solnodor.firstbank.net.api.UrlApiWrapper;

import java.util.Map;

import okhttp3.ResponseBody;

public class WelcomePresenterImpl implements WelcomePresenter {
    private WelcomeView view;
    /**
     * Created in attachView and nulled in detachView; the requests check it to tell whether a view
     * is attached.
     */
    UrlApiWrapper wrapper;
    @Override
    public void attachView(WelcomeView view) {
        this.view=view;
        KLog.e("attachView");
        wrapper=new UrlApiWrapper();
    }

    @Override
    public void detachView() {
        view=null;
        wrapper=null;

    }


    @Override
    public void Login(Map<String, String> map) {
        KLog.e("Login");
        if (wrapper !=null) {
            wrapper.Login(map)
                    .compose(view.bindToLifecycle())
                    .subscribe(
                            loginBean -> {
                                view.getLoginResult(loginBean);
                            }
                            ,
                            throwable -> {
                                // Login, image-code and phone-code failures all call NetError, so
                                // the view cannot tell which request failed.
                                view.NetError();
                                KLog.e(throwable.getMessage());
                            });
        }

    }

    @Override
    public void validCode(Map<String, String> map) {
        KLog.e("validCode");
        if (wrapper !=null) {
            wrapper.getImageValidCode(map)
                    .compose(view.bindToLifecycle())
                    .map(ResponseBody::byteStream)
                    .map(BitmapFactory::decodeStream)
                    .subscribe(
                            bitmap -> {
                                view.getValidCodeResult(bitmap);
                            }
                            ,
                            throwable -> {
                                view.NetError();
                                KLog.e(throwable.getMessage());
                            });
        }
    }

    @Override
    public void getPhoneCode(Map<String, String> map) {
        KLog.e("getPhoneCode");
        if (wrapper !=null) {
            wrapper.getPhoneCode(map)
                    .compose(view.bindToLifecycle())
                    .subscribe(
                            responseBaseBean -> {
                                view.getPhoneCodeResult(responseBaseBean);
                            }
                            ,
                            throwable -> {
                                view.NetError();
                                KLog.e(throwable.getMessage());
                            });
        }
    }
}
