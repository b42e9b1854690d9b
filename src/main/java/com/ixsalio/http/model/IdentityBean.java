/*
 * Holds the user's identity list under datas.list, each entry with an id, a nick name and a
 * default flag.
 */
package com.ixsalio.http.model;

import java.util.List;

/**
 * 用户身份列表
 */
public class IdentityBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String nickName;
            private int isDefault;

            public int getId() {
                return id;
            }

            public String getNickName() {
                return nickName;
            }

            public int getIsDefault() {
                return isDefault;
            }

            /**
             * This is the only setter in the file, so the default flag can be changed in memory.
             * Nothing here clears the flag on other entries, so a caller moving the default must
             * do that itself.
             */
            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }
        }
    }
}
