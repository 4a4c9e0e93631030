/*
 * A title row placed among the list items, not a network reply. The type passed to the constructor
 * decides which view type the adapter gives the row.
 */
package com.solnodor.firstbank.net.bean;

/**
 * 列表里的分组标题行 (不是应答): type 为行的视图类型, titleType 选图标 (0 爆款, 1 下款快).
 */
public class CommonTitleBean {

    private int type;
    private String title;
    private int titleType;

    /**
     * title stays null and titleType 0 until set, so an unset titleType picks the first icon.
     */
    public CommonTitleBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }
}
