/*
 * Plain holder of a message id and an isAdd flag, with no logic.
 */
package com.belnevia.wisedu.plus.model;

public class LeaveMsgCommentEvent {
  public long msgId;
  public boolean isAdd;
}
