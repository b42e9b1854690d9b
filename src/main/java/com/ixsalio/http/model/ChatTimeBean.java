package com.ixsalio.http.model;

/**
 * 老师的聊天时间
 */
public class ChatTimeBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private ChatTime chatTime;

        public ChatTime getChatTime() {
            return chatTime;
        }

        /**
         * Times and days stay raw strings; any parsing or ordering check is left to callers.
         */
        public static class ChatTime {

            private String startTime;
            private String endTime;
            private String workDays; // 逗号分隔的星期

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getWorkDays() {
                return workDays;
            }
        }
    }
}
