/*
 * Describes one mode: an int command and subCommand, whether brightness and speed can be adjusted,
 * and a title. A mode's identity is its command alone, because equals and hashCode both use only
 * command, so a hash set or map keeps one entry per command.
 */
package com.th.common.bean;

import androidx.annotation.Nullable;

/**
 * 用途：模式
 */
public class ModeBean {
    /**
     * 模式命令 int
     */
    private int command = 0;
    /**
     * 模式命令 int  子模式（如光波灯的子模式）
     */
    private int subCommand = 0;
    /**
     * 是否能调整亮度
     */
    private boolean canAdjustBrightness;
    /**
     * 是否能调整速度
     */
    private boolean canAdjustSpeed;
    /**
     * 模式名字
     */
    private String title;

    public ModeBean() {
    }

    public ModeBean(int command, int subCommand, boolean canAdjustBrightness, boolean canAdjustSpeed, String title) {
        this.command = command;
        this.subCommand = subCommand;
        this.canAdjustBrightness = canAdjustBrightness;
        this.canAdjustSpeed = canAdjustSpeed;
        this.title = title;

    }

    /**
     * Compares command only, ignoring subCommand, the flags and the title; an Integer matches when
     * its value equals command, so a mode with command 3 equals Integer 3 and any ModeBean with
     * command 3. Null and other types fall to Object.equals, which compares identity and returns
     * false for null.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof Integer){
            return ((int) obj) == command;
        }else if (obj instanceof ModeBean){
            return ((ModeBean) obj).command == (command);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return command;
    }

    public int getCommand() {
        return command;
    }

    public int getSubCommand() {
        return subCommand;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCanAdjustBrightness() {
        return canAdjustBrightness;
    }

    public boolean isCanAdjustSpeed() {
        return canAdjustSpeed;
    }

    public void setCanAdjustBrightness(boolean canAdjustBrightness) {
        this.canAdjustBrightness = canAdjustBrightness;
    }

    public void setCanAdjustSpeed(boolean canAdjustSpeed) {
        this.canAdjustSpeed = canAdjustSpeed;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setSubCommand(int subCommand) {
        this.subCommand = subCommand;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
