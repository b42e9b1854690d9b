package com.ixsalio.http.model;

import java.util.List;

/**
 * 聊天群组分页列表
 */
public class GourpListBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private int id;

        public int getId() {
            return id;
        }
    }
}
