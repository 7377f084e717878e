package com.prinonex.interfaces;

/**
 * Receives the serialised table text after each change.
 */
public interface CallBack {

    void callBack(String tableText);
}
