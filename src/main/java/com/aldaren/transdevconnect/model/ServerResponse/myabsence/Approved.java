/*
 * Holds the approved count and history entries for one absence type, filled by Gson from "_count"
 * and "history".
 */
package com.aldaren.transdevconnect.model.ServerResponse.myabsence;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The approved requests of one absence type: their count and their history entries.
 */
public class Approved {

    /**
     * Arrives as text, not a number; a caller must parse it before doing arithmetic.
     */
    @SerializedName("_count")
    private String count;

    /**
     * Stays null when the key is absent from the reply.
     */
    @SerializedName("history")
    private List<HistoryItem> history;

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    public void setHistory(List<HistoryItem> history) {
        this.history = history;
    }

    public List<HistoryItem> getHistory() {
        return history;
    }

    @Override
    public String toString() {
        return
                "Approved{" +
                        "count = '" + count + '\'' +
                        ",history = '" + history + '\'' +
                        "}";
    }
}
