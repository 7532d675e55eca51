/*
 * Wraps a column's news list; the outer class holds no fields, and each row is the nested static
 * DataEntity. A row keeps an int id, the title, an image URL, the last edit date as text, and the
 * comment and thumb totals, all with plain getters and setters. The id and the totals are ints, so
 * they read as 0 when absent.
 */
package com.zalranex.dangjiang.partye.entity;

/**
 * News list of a column (GetContentListByIds); each row is a DataEntity.
 */
public class NewsListEntity {

    /**
     * Static, so each row can be created on its own without a NewsListEntity instance.
     */
    public static class DataEntity {
        private int Id;
        private String Title;
        private String ImageUrl;
        /**
         * Kept as text, in the form yyyy-MM-ddTHH:mm:ss.
         */
        private String LastEditDate;
        private int CommentCount;
        private int ThumbCount;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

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

        public String getLastEditDate() {
            return LastEditDate;
        }

        public void setLastEditDate(String LastEditDate) {
            this.LastEditDate = LastEditDate;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
        }

        public int getThumbCount() {
            return ThumbCount;
        }

        public void setThumbCount(int ThumbCount) {
            this.ThumbCount = ThumbCount;
        }
    }
}
