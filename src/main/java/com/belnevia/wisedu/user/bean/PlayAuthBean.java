/*
 * Nests the playAuth string inside a datas object, so it is read as getDatas().getPlayAuth().
 * datas may be null when the field is absent.
 */
package com.belnevia.wisedu.user.bean;

/**
 * 视频播放凭证接口的数据
 */
public class PlayAuthBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String playAuth;

        public String getPlayAuth() {
            return playAuth;
        }
    }
}
