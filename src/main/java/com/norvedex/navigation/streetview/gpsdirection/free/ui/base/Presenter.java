/*
 * Presenter tied to one MvpView through attachView and released from it through detachView.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.ui.base;

public interface Presenter<V extends MvpView> {

    void attachView(V view);

    void detachView();
}
