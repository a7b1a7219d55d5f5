/*
 * A serializable holder nesting three levels: scene, then time points, then the commands for each
 * device. Every list starts empty, so its getter returns a list rather than null unless a setter
 * or deserialization stores null. The class itself does not check values or ranges.
 */
package com.th.automatic.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One automation (smart scene) as the server sends it in smart/scenes/app/page and info:
 * smartScenesType 0 is a day/night scene ("Good Morning"/"Good Night"), 1 a user automation;
 * smartScenesEnable 1 on, 0 off; smartScenesDay holds 1 (Monday) .. 7 (Sunday), [0] for no repeat.
 */
public class AutomaticDataBean implements Serializable {

    /**
     * The scene's server id, kept as a long.
     */
    private long smartScenesId;
    private String smartScenesName;
    /**
     * For example, 1 means the scene is on and 0 means it is off.
     */
    private int smartScenesEnable;
    /**
     * For example, a "Good Night" scene has 0 and a user automation has 1.
     */
    private int smartScenesType;
    /**
     * For example, [1, 3, 5] repeats on Monday, Wednesday and Friday.
     */
    private List<Integer> smartScenesDay = new ArrayList<>();
    /**
     * Each entry is one time point together with the devices acting at that time.
     */
    private List<SmartScenesBody> smartScenesBody = new ArrayList<>();

    public long getSmartScenesId() {
        return smartScenesId;
    }

    public void setSmartScenesId(long smartScenesId) {
        this.smartScenesId = smartScenesId;
    }

    public String getSmartScenesName() {
        return smartScenesName;
    }

    public void setSmartScenesName(String smartScenesName) {
        this.smartScenesName = smartScenesName;
    }

    public int getSmartScenesEnable() {
        return smartScenesEnable;
    }

    public void setSmartScenesEnable(int smartScenesEnable) {
        this.smartScenesEnable = smartScenesEnable;
    }

    public int getSmartScenesType() {
        return smartScenesType;
    }

    public void setSmartScenesType(int smartScenesType) {
        this.smartScenesType = smartScenesType;
    }

    public List<Integer> getSmartScenesDay() {
        return smartScenesDay;
    }

    public void setSmartScenesDay(List<Integer> smartScenesDay) {
        // This replaces the list reference itself, so setting null makes the getter return null.
        this.smartScenesDay = smartScenesDay;
    }

    public List<SmartScenesBody> getSmartScenesBody() {
        return smartScenesBody;
    }

    public void setSmartScenesBody(List<SmartScenesBody> smartScenesBody) {
        this.smartScenesBody = smartScenesBody;
    }

    /**
     * One time point of a scene: time is [hour, minute], devices are the actions run then.
     */
    public static class SmartScenesBody implements Serializable {

        /**
         * For example, [7, 30] means 07:30.
         */
        private List<Integer> time = new ArrayList<>();
        private List<DeviceAction> devices = new ArrayList<>();

        public List<Integer> getTime() {
            return time;
        }

        public void setTime(List<Integer> time) {
            this.time = time;
        }

        public List<DeviceAction> getDevices() {
            return devices;
        }

        public void setDevices(List<DeviceAction> devices) {
            this.devices = devices;
        }

        /**
         * The commands for one device. actions is the command list in text form ("[A011..., A011...]");
         * change: 0 unchanged, 1 added, 2 updated, 3 deleted.
         */
        public static class DeviceAction implements Serializable {

            private long deviceId;
            private String deviceName;
            /**
             * The commands are held as a single string, not as a list.
             */
            private String actions;
            private long localId;
            /**
             * For example, a device whose commands were edited carries 2, and one that was removed
             * carries 3.
             */
            private int change;

            public long getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(long deviceId) {
                this.deviceId = deviceId;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public String getActions() {
                return actions;
            }

            public void setActions(String actions) {
                this.actions = actions;
            }

            public long getLocalId() {
                return localId;
            }

            public void setLocalId(long localId) {
                this.localId = localId;
            }

            public int getChange() {
                return change;
            }

            public void setChange(int change) {
                this.change = change;
            }
        }
    }
}
