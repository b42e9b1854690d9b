/*
 * Wraps one UserComplete in a public field, with no logic.
 */
package com.belnevia.wisedu.plus.model;

public class MediaFan {
  public UserComplete user;
}
