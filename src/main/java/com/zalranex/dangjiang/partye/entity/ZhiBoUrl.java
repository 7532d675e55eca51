/*
 * Wraps a single nested ConfBean holding three strings; both classes only store and return their
 * fields.
 */
package com.zalranex.dangjiang.partye.entity;

public class ZhiBoUrl {

    /**
     * Null until setConf runs, so callers chaining into getConf() must check for null first.
     */
    private ConfBean conf;

    public ConfBean getConf() {
        return conf;
    }

    public void setConf(ConfBean conf) {
        this.conf = conf;
    }

    public static class ConfBean {

        private String confID;
        /**
         * Kept exactly as set; nothing here fills in or changes this string.
         */
        private String pcUrlTemplate;
        private String creatorID;

        public String getConfID() {
            return confID;
        }

        public void setConfID(String confID) {
            this.confID = confID;
        }

        public String getCreatorID() {
            return creatorID;
        }

        public void setCreatorID(String creatorID) {
            this.creatorID = creatorID;
        }

        public String getPcUrlTemplate() {
            return pcUrlTemplate;
        }

        public void setPcUrlTemplate(String pcUrlTemplate) {
            this.pcUrlTemplate = pcUrlTemplate;
        }
    }
}
