// Stand-in for the fork's GATT status 257 failure (the Bluetooth stack needs a restart).
package com.clj.fastble.exception;

public class Ble257Exception extends BleException {

    public Ble257Exception() {
        super(ERROR_CODE_GATT, "Gatt Exception Occurred! status 257");
    }
}
