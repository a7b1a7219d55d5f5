// Stand-in for the fork's protocol hook: a frame's head, type and data are handed to the parser of the device's class.
package com.clj.fastble.protocol;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleDeviceFilter;

public interface IProtocol {

    void parseData(BleDevice bleDevice, byte head, byte cmdType, byte[] data, BleDeviceFilter filter);
}
