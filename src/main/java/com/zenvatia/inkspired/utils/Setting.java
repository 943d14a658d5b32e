/*
 * Holds one row of a settings list: its title and three flags that mark it as a section header, a
 * row with a switch, or a row that shows a choice. Each constructor sets only the flags it takes
 * and clears the rest, so a row built by a constructor is never both a choice row and a header or
 * switch row; the setters can change any flag afterwards.
 */
package com.zenvatia.inkspired.utils;

public class Setting {
    String title;
    boolean isHeader;
    boolean isSwitch;
    boolean showChoice;

    public Setting(String title, boolean showChoice) {
        this.title = title;
        this.isHeader = false;
        this.showChoice = showChoice;
        this.isSwitch = false;
    }

    public Setting(String title, boolean isHeader, boolean isSwitch) {
        this.title = title;
        this.isHeader = isHeader;
        this.isSwitch = isSwitch;
        this.showChoice = false;
    }

    public Setting(String title) {
        this.title = title;
        this.isHeader = false;
        this.isSwitch = false;
        this.showChoice = false;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }

    public boolean isShowChoice() {
        return showChoice;
    }

    public void setShowChoice(boolean showChoice) {
        this.showChoice = showChoice;
    }
}
