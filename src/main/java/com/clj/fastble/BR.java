/*
 * Holds fixed integer ids, numbered 0 to 3, for four named properties.
 */
package com.clj.fastble;

public class BR {
    public static final int _all = 0;
    public static final int music = 1;
    public static final int title = 2;
    public static final int visible = 3;
}
