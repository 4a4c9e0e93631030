/*
 * Declares one request, taking a string map, for a NewView.
 */
package com.solnodor.firstbank.net.presenter;

import java.util.Map;

public interface NewPresenter extends Presenter<NewView>{

    void getNewInfo(Map<String,String> map);

}
