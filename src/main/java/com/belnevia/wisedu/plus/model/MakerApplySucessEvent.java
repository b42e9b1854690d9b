/*
 * Wraps one isInner flag, set by the constructor but left public.
 */
package com.belnevia.wisedu.plus.model;

public class MakerApplySucessEvent {
  public boolean isInner;

  public MakerApplySucessEvent(boolean isInner) {
    this.isInner = isInner;
  }
}
