/*
 * Names the news item to delete by its id, held in a public field.
 */
package com.belnevia.wisedu.user.bean.event;

/**
 * 删除新闻资讯
 */
public class DelFreshEvent {

    public String freshId;

    public DelFreshEvent(String freshId){
        this.freshId = freshId;
    }

}
