package com.project.huancaiapp;

import android.media.MediaDrm;
import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the phone's DRM module, which Robolectric's device lacks: its unique device id is a
 * digest of this device's build fingerprint, the same for every call, as on a phone.
 */
@Implements(MediaDrm.class)
public class ShadowMediaDrm {

    @Implementation
    protected byte[] getPropertyByteArray(String propertyName) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-256").digest(
                (propertyName + Build.FINGERPRINT).getBytes(StandardCharsets.UTF_8));
    }
}
