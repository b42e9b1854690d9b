/*
 * Paging data for fetched app messages: page number, page size and total size, held in public
 * fields that the getters and setters read and write directly.
 */
package com.belnevia.wisedu.campus.mvp.model.bean;

/**
 * 应用消息拉取的分页信息
 */
public class AppMessageResultPage {
    public int pageNumber;
    public int pageSize;
    public int totalSize;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
