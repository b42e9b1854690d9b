/*
 * Orders conversations with the newest last message first; a missing time on either side compares
 * as equal.
 */
package com.belnevia.wisedu.todayschool.alilive.live.util;

import cn.leancloud.im.v2.AVIMConversation;

import java.util.Comparator;

public class ChatSort implements Comparator<AVIMConversation> {
    @Override
    public int compare(AVIMConversation o1, AVIMConversation o2) {
        if (null != o1.getLastMessageAt() && null != o2.getLastMessageAt()) {
            // For example, o1 at 100 and o2 at 200 give a gap of 100, which returns 1, so o1 sorts
            // after o2.
            long gap = o2.getLastMessageAt().getTime() - o1.getLastMessageAt().getTime();
            return Long.compare(gap, 0L);
        }
        return 0;

    }
}
