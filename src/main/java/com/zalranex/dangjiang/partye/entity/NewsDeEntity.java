/*
 * Wraps the news detail, whose fields all sit in the nested static DataEntity, since the outer
 * class has no fields of its own. DataEntity keeps the title, HTML content, source and date as
 * text, plus two int counters and two int flags, all with plain getters and setters. Because
 * counters and flags are primitive ints, an absent value reads as 0. For the flags, 0 is the same
 * value as not collected or not liked.
 */
package com.zalranex.dangjiang.partye.entity;

/**
 * News detail (GetNewsDetails); the article is a DataEntity. IsCollection and IsThumb are 1 when
 * the user has collected or liked it, else 0.
 */
public class NewsDeEntity {

    /**
     * Static, so it can be created on its own without a NewsDeEntity instance.
     */
    public static class DataEntity {
        private String Title;
        /**
         * The article's HTML.
         */
        private String Content;
        private String Source;
        /**
         * Kept as text, in the form yyyy-MM-ddTHH:mm:ss.
         */
        private String AddDate;
        private int CommentCount;
        private int ThumbCount;
        private int IsCollection;
        private int IsThumb;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getSource() {
            return Source;
        }

        public void setSource(String Source) {
            this.Source = Source;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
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

        public int getIsCollection() {
            return IsCollection;
        }

        public void setIsCollection(int IsCollection) {
            this.IsCollection = IsCollection;
        }

        public int getIsThumb() {
            return IsThumb;
        }

        public void setIsThumb(int IsThumb) {
            this.IsThumb = IsThumb;
        }
    }
}
