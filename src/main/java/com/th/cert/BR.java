/*
 * Integer ids for bindable property names; zero stands for all properties.
 */
package com.th.cert;

public class BR {
    public static final int _all = 0;

    public static final int music = 1;

    public static final int title = 2;

    public static final int visible = 3;
}
