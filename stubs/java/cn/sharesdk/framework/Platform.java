// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (library not served here): a named
// platform; share() keeps the params it is handed (getSharedParams) and sends nothing.
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances come only from ShareSDK.initSDK in this package, because the constructor is
 * package-private. Each platform keeps its own list, and getSharedParams hands back that live list
 * rather than a copy, so a caller holding it also sees later shares.
 */
public class Platform {
    private final String name;
    private final List<ShareParams> sharedParams = new ArrayList<>();

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void share(ShareParams params) {
        sharedParams.add(params);
    }

    /** Everything share() was handed, oldest first. */
    public List<ShareParams> getSharedParams() {
        return sharedParams;
    }

    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private String url;
        private String comment;
        private String site;
        private String siteUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getSite() {
            return site;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public String getSiteUrl() {
            return siteUrl;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }
    }
}
