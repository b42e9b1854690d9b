/*
 * Carries a single public int count and no behaviour.
 */
package com.belnevia.wisedu.plus.model;

public class MemberCountEvent {
  public int count;
}
