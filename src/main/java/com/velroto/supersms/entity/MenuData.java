package com.velroto.supersms.entity;

/**
 * One title of the title popup.
 */
public class MenuData {

    private String title;

    public String getTitle() {
        return title;
    }
}
