package com.norvedex.navigation.streetview.gpsdirection.free.ui.base;

/**
 * Base view interface
 */
public interface MvpView extends ErrorMvpView {


}
