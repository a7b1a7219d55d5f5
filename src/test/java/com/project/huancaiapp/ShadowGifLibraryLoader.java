package com.project.huancaiapp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for android-gif-drawable's native decoder, whose library is built for Android's ABIs only:
 * nothing is loaded, and with the package instrumented (instrumentedPackages) the decoder's native
 * calls answer empty, so a GIF shows as a blank drawable.
 */
@Implements(className = "pl.droidsonroids.gif.LibraryLoader")
public class ShadowGifLibraryLoader {

    @Implementation
    protected static void loadLibrary() {
    }
}
