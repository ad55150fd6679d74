/*
 * Holds one history_search row as HistorySearchDBUtils writes and reads it.
 */
package com.talderix.sqllite.entity;

/**
 * One search the user made: the shown keyword, the serial (or brand) id it led to, and its type
 * label.
 */
public class HistorySearchDB {
    /**
     * Set on the writer thread after asynInsertData queues the insert, so it can still be null
     * right after that call returns.
     */
    private Long id;
    private String serialId;
    private String keyWord;
    private String type;
    /**
     * Epoch milliseconds; asynInsertData replaces it with the time at which it was called.
     */
    private long searchTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}
