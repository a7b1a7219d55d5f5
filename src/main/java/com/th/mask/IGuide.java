package com.th.mask;

/**
 * A guide overlay that is showing.
 */
public interface IGuide {
    void dismissGuide();
}
