/*
 * Models an RSS feed as nested beans: channel fields plus a list of items. Each item can hold a
 * guid. The classes are Serializable, so they can be passed whole between components. Items sort
 * by their pubDate string, which is parsed again on every comparison, so the order depends only on
 * the text held at that moment.
 */
package com.aldaren.transdevconnect.model.ServerResponse;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * An RSS 2.0 feed (rss/channel/item) as read by the news pull parsers. Items sort by pubDate
 * (RFC 822, e.g. "Tue, 5 Mar 2024 10:00:00 +0000"), oldest first.
 */
public class RssResponse {

    /**
     * Holds no fields of its own; it only groups the channel types under the rss element.
     */
    public static class RssBean implements Serializable {

        /**
         * The item list keeps whatever order it was set in. It is null until setItem is called,
         * although LoginRepo starts with an empty one.
         */
        public static class ChannelBean implements Serializable {
            private String title;
            private String description;
            private String lastBuildDate;
            private String language;
            private List<ItemBean> item;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getLastBuildDate() {
                return lastBuildDate;
            }

            public void setLastBuildDate(String lastBuildDate) {
                this.lastBuildDate = lastBuildDate;
            }

            public String getLanguage() {
                return language;
            }

            public void setLanguage(String language) {
                this.language = language;
            }

            public List<ItemBean> getItem() {
                return item;
            }

            public void setItem(List<ItemBean> item) {
                this.item = item;
            }

            /**
             * Its natural order runs oldest first. Two items with the same instant compare as 0,
             * so a stable sort keeps their previous order.
             */
            public static class ItemBean implements Serializable, Comparable<ItemBean> {
                private String title;
                private String link;
                private String dc_creator;
                private String pubDate;
                private String category;
                private String description;
                private String encodedContent;
                private GuidBean guid;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }

                public String getDc_creator() {
                    return dc_creator;
                }

                public void setDc_creator(String dc_creator) {
                    this.dc_creator = dc_creator;
                }

                public String getPubDate() {
                    return pubDate;
                }

                public void setPubDate(String pubDate) {
                    this.pubDate = pubDate;
                }

                public String getCategory() {
                    return category;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getEncodedContent() {
                    return encodedContent;
                }

                public void setEncodedContent(String encodedContent) {
                    this.encodedContent = encodedContent;
                }

                public GuidBean getGuid() {
                    return guid;
                }

                public void setGuid(GuidBean guid) {
                    this.guid = guid;
                }

                /**
                 * Uses Locale.US, so English day and month names parse whatever the device
                 * language. Null or text that does not match the pattern makes parse throw, and
                 * that gives null. The single d accepts both "5" and "05".
                 */
                private static Date parsePubDate(String value) {
                    try {
                        return new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US).parse(value);
                    } catch (Exception e) {
                        return null;
                    }
                }

                /** By publication date; an item whose date does not parse sorts first. */
                @Override
                public int compareTo(ItemBean other) {
                    // For example, "Thu, 1 Feb 2024 09:00:00 +0000" against "Tue, 5 Mar 2024
                    // 10:00:00 +0000" gives a negative result, so February sorts first.
                    Date mine = parsePubDate(pubDate);
                    Date his = parsePubDate(other.pubDate);
                    if (mine == null || his == null) {
                        // Results: mine unparsed and his parsed gives -1; both unparsed gives 0;
                        // mine parsed and his unparsed gives 1.
                        return mine == null ? (his == null ? 0 : -1) : 1;
                    }
                    // Compares instants, so offsets count. "10:00:00 +0100" equals "09:00:00
                    // +0000" on the same date, and the result is 0.
                    return mine.compareTo(his);
                }

                /**
                 * Keeps only the permalink attribute, not the guid text.
                 */
                public static class GuidBean implements Serializable {
                    /**
                     * Kept as the raw string; nothing here turns it into a boolean.
                     */
                    private String _isPermaLink;

                    public String get_isPermaLink() {
                        return _isPermaLink;
                    }

                    public void set_isPermaLink(String _isPermaLink) {
                        this._isPermaLink = _isPermaLink;
                    }
                }
            }
        }
    }
}
