/*
 * Holds a user's message-notification settings as 0/1 integers plus a focus-state string. The
 * constructor takes booleans and stores each as 1 or 0. userId and focusState stay null until
 * their setters run, and setFocusState accepts any string alongside the four string constants
 * defined here. Getters and setters pass the ints through unchanged, so a setter can store values
 * other than 0 or 1.
 */
package com.belnevia.wisedu.plus.model;

/**
 * 油聊个人设置状态
 */
public class MsgNoticeState {
  /**
   * 已关注
   */
  public static final String F01_FOCUS = "FOCUS";
  /**
   * 互相关注
   */
  public static final String F11_EACH_FOCUS = "EACH_FOCUS";
  /**
   * 被关注
   */
  public static final String F10_BE_FOCUS = "BE_FOCUS";
  /**
   * 不相关关注
   */
  public static final String F00_UN_FOCUS = "UN_FOCUS";
  private String userId; //用户id
  private int focusMsg; //好友
  private int strangerMsg; //陌生人
  private int tribeMsg; //圈子消息
  private int voice; //声音
  private int tribeVoice; //圈子声音
  private int strangerInfo; // 陌生人能否与自己聊天
  private String focusState;

  /**
   * Parameter order differs from field order: strangeInfo comes first and fills strangerInfo, so
   * positional callers must follow this signature. Example: (true, false, false, false, true,
   * false) gives strangerInfo 1, voice 1 and every other flag 0.
   */
  public MsgNoticeState(boolean strangeInfo, boolean focusMsg,
                        boolean strangerMsg, boolean tribeMsg,
                        boolean voice, boolean tribeVoice) {
    this.strangerInfo = strangeInfo ? 1 : 0;
    this.focusMsg = focusMsg ? 1 : 0;
    this.strangerMsg = strangerMsg ? 1 : 0;
    this.tribeMsg = tribeMsg ? 1 : 0;
    this.voice = voice ? 1 : 0;
    this.tribeVoice = tribeVoice ? 1 : 0;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getFocusState() {
    return focusState;
  }

  public void setFocusState(String focusState) {
    this.focusState = focusState;
  }

  public int getFocusMsg() {
    return focusMsg;
  }

  public void setFocusMsg(int focusMsg) {
    this.focusMsg = focusMsg;
  }

  public int getStrangerMsg() {
    return strangerMsg;
  }

  public void setStrangerMsg(int strangerMsg) {
    this.strangerMsg = strangerMsg;
  }

  public int getTribeMsg() {
    return tribeMsg;
  }

  public void setTribeMsg(int tribeMsg) {
    this.tribeMsg = tribeMsg;
  }

  public int getVoice() {
    return voice;
  }

  public void setVoice(int voice) {
    this.voice = voice;
  }

  public int getTribeVoice() {
    return tribeVoice;
  }

  public void setTribeVoice(int tribeVoice) {
    this.tribeVoice = tribeVoice;
  }

  public int getStrangerInfo() {
    return strangerInfo;
  }

  public void setStrangerInfo(int strangerInfo) {
    this.strangerInfo = strangerInfo;
  }
}
