/*
 * Models the news reply: a wrapper holding one MyNewsDataResponseBean with message, result, an RSS
 * URL string and a list of NewsDataBean items. NewsDataBean implements Comparable, so a list of
 * items can be sorted by creation time with Collections.sort or kept in a sorted collection. Its
 * compareTo parses both CreatedOn strings with the instance's own SimpleDateFormat and returns
 * fixed results when a date is missing or fails to parse. Every other member is a plain accessor
 * over text fields.
 */
package com.aldaren.transdevconnect.model.ServerResponse;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyNewsResponse {


    private MyNewsDataResponseBean MyNewsDataResponse;

    public MyNewsDataResponseBean getMyNewsDataResponse() {
        return MyNewsDataResponse;
    }

    public void setMyNewsDataResponse(MyNewsDataResponseBean MyNewsDataResponse) {
        this.MyNewsDataResponse = MyNewsDataResponse;
    }

    public static class MyNewsDataResponseBean implements Serializable {

        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public String getRSSURL() {
            return RSSURL;
        }

        public void setRSSURL(String RSSURL) {
            this.RSSURL = RSSURL;
        }

        /**
         * These fields are declared below their accessors; their position in the class has no
         * effect on mapping or serialization.
         */
        private String RSSURL;
        private String Result;

        public String getResult() {
            return Result;
        }

        public void setResult(String result) {
            Result = result;
        }

        public List<NewsDataBean> getNewsData() {
            return NewsData;
        }

        public void setNewsData(List<NewsDataBean> newsData) {
            NewsData = newsData;
        }

        private List<NewsDataBean> NewsData;

        /**
         * Natural order is by CreatedOn, earliest first. Entries whose CreatedOn is null or
         * unparsable sort before all dated entries and compare equal to each other.
         */
        public static class NewsDataBean implements Serializable,Comparable<NewsDataBean> {
            private String Costcenters;
            private String CreatedBy;
            private String CreatedOn;
            private String MessageDesc;
            private String MessageEnds;
            private String MessageStart;
            private String RowId;
            /**
             * Each bean builds its own formatter. The pattern reads month/day/year with a 24-hour
             * clock, so a CreatedOn in another layout fails to parse and the entry ranks as
             * undated. The field is neither static nor transient, so it is part of the serialized
             * state.
             */
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");


            public String getMessageStart() {
                return MessageStart;
            }

            public void setMessageStart(String MessageStart) {
                this.MessageStart = MessageStart;
            }

            public String getRowId() {
                return RowId;
            }

            public void setRowId(String RowId) {
                this.RowId = RowId;
            }


            public String getCreatedBy() {
                return CreatedBy;
            }

            public void setCreatedBy(String CreatedBy) {
                this.CreatedBy = CreatedBy;
            }


            public String getMessageEnds() {
                return MessageEnds;
            }

            public void setMessageEnds(String MessageEnds) {
                this.MessageEnds = MessageEnds;
            }


            public String getCreatedOn() {
                return CreatedOn;
            }

            public void setCreatedOn(String CreatedOn) {
                this.CreatedOn = CreatedOn;
            }


            public String getCostcenters() {
                return Costcenters;
            }

            public void setCostcenters(String Costcenters) {
                this.Costcenters = Costcenters;
            }

            public String getMessageDesc() {
                return MessageDesc;
            }

            public void setMessageDesc(String MessageDesc) {
                this.MessageDesc = MessageDesc;
            }

            @Override
            public int compareTo(NewsDataBean newsDataBean) {

                // A null argument throws NullPointerException.
                String hisCreatedOn=newsDataBean.getCreatedOn();
                // Both dates stay null unless parsing succeeds, which is how the later branch
                // tells dated entries from undated ones.
                Date myTime=null;
                Date HisTime=null;
                if (this.getCreatedOn()!=null){
                    try {
                        // DateFormat.parse reads from the start of the text and may ignore
                        // trailing characters, and SimpleDateFormat is lenient by default, so
                        // out-of-range fields such as month 13 roll over instead of failing.
                        myTime=simpleDateFormat.parse(this.getCreatedOn());
                    }
                    catch (ParseException e){
                        // A ParseException is only printed; myTime stays null and the comparison
                        // continues, treating this entry as undated.
                        e.printStackTrace();
                    }catch (Exception e){
                        // Any other exception ends the comparison at once with 0, so the pair
                        // counts as equal even when the other date is valid.
                        return 0;
                    }
                }
                if (hisCreatedOn!=null){
                    try {
                        HisTime=simpleDateFormat.parse(hisCreatedOn);
                    }
                    catch (ParseException e){
                        e.printStackTrace();
                    }catch (Exception e){
                        return 0;
                    }
                }
                // missing or unparsable dates sort first and are equal to each other
                if (myTime==null||HisTime==null){
                    // Traced: this entry dated and the other null gives 1, so this entry sorts
                    // after; this null and the other dated gives -1; both null gives 0.
                    return myTime!=null ? 1 : (HisTime!=null ? -1 : 0);
                }
                // With both dates parsed, Date.compareTo orders by millisecond instant, so two
                // strings naming the same second compare as 0.
                return myTime.compareTo(HisTime);
            }
        }
    }
}
