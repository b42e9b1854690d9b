/*
 * Immutable search-history entry that pairs the searched keyword with a long time value, both
 * fixed when it is constructed.
 */
package zzxx.db.bean;

/**
 * 一条搜索历史
 */
public class HistoryBean {

    private String keyWord;
    private long time;

    public HistoryBean(String keyWord, long time) {
        this.keyWord = keyWord;
        this.time = time;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public long getTime() {
        return time;
    }
}
