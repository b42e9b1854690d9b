/*
 * Public-field holder of a media id with description and image strings.
 */
package com.belnevia.wisedu.plus.model;

public class MediaEdit {
  public String desc;
  public String img;
  public String mediaId;
}
