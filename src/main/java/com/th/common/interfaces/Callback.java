/*
 * Declares a callback with one method that takes no arguments and returns nothing.
 */
package com.th.common.interfaces;

public interface Callback {
    void invoke();
}
