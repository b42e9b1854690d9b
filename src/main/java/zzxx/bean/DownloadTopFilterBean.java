/*
 * One download filter entry holding a chapter or section name, with a setter so entries can be
 * built locally.
 */
package zzxx.bean;

/**
 * 下载筛选项：章节名
 */
public class DownloadTopFilterBean {

    private String chapterSectionName;

    public String getChapterSectionName() {
        return chapterSectionName;
    }

    public void setChapterSectionName(String chapterSectionName) {
        this.chapterSectionName = chapterSectionName;
    }
}
