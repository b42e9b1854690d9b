/*
 * Public mutable fields: an item id plus collect and consult flags.
 */
package com.belnevia.wisedu.plus.model;

public class CollectEvent {
     public String freshId;
     public boolean isCollect;
     public boolean isConsult;//是否是咨询信息的收藏
}
