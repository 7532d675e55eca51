package com.zalranex.dangjiang.partye.entity;

/**
 * One news column (tab) of GetContentListByIds: Title is the tab title, ImageUrl carries the node
 * ids of the column's news.
 */
public class LumEntity {

    private String Title;
    private String ImageUrl;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }
}
