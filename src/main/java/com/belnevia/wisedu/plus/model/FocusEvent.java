/*
 * Pairs a user id with a focused flag in two public, mutable fields.
 */
package com.belnevia.wisedu.plus.model;

public class FocusEvent{
   public String userId;
   public boolean isFocused;
}
