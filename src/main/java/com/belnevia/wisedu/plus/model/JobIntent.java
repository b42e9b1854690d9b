/*
 * Holds a user's job-intent choices (city, category, internship days and pay, full-time pay) as
 * strings. Getters for display names and pay ranges return 不限 (no limit) when the stored value is
 * null or empty. The id getters return an empty string instead of null, while the days and pay
 * getters return raw values. isAllEmpty reads fields directly to tell whether nothing was chosen,
 * and editState is a flag the class only stores.
 */
package com.belnevia.wisedu.plus.model;

import android.text.TextUtils;

public class JobIntent {
  private String workCity;
  private String workCityId;
  private String workCategory;
  private String workCategoryId;
  private String internDays;
  private String internPay;
  private String internPayRange;
  private String fulltimePay;
  private String fulltimePayRange;

  /**
   * 用于编辑时状态标识
   */
  private boolean editState;

  public String getFulltimePay() {
    return fulltimePay;
  }

  public void setFulltimePay(String fulltimePay) {
    this.fulltimePay = fulltimePay;
  }

  public String getFulltimePayRange() {
    // TextUtils.isEmpty treats null and "" alike, so an unset range shows as 不限.
    if (TextUtils.isEmpty(fulltimePayRange)) {
      return "不限";
    } else {
      return fulltimePayRange;
    }
  }

  public void setFulltimePayRange(String fulltimePayRange) {
    this.fulltimePayRange = fulltimePayRange;
  }

  public String getInternDays() {
    return internDays;
  }

  public void setInternDays(String internDays) {
    this.internDays = internDays;
  }

  public String getInternPay() {
    return internPay;
  }

  public void setInternPay(String internPay) {
    this.internPay = internPay;
  }

  public String getInternPayRange() {
    if (TextUtils.isEmpty(internPayRange)) {
      return "不限";
    } else {
      return internPayRange;
    }
  }

  public void setInternPayRange(String internPayRange) {
    this.internPayRange = internPayRange;
  }

  public String getWorkCategory() {
    if (TextUtils.isEmpty(workCategory)) {
      return "不限";
    }
    return workCategory;
  }

  public void setWorkCategory(String workCategory) {
    this.workCategory = workCategory;
  }

  public String getWorkCategoryId() {
    if (TextUtils.isEmpty(workCategoryId)) {
      return "";
    }
    return workCategoryId;
  }

  public void setWorkCategoryId(String workCategoryId) {
    this.workCategoryId = workCategoryId;
  }

  public String getWorkCity() {
    if (TextUtils.isEmpty(workCity)) {
      return "不限";
    }
    return workCity;
  }

  public void setWorkCity(String workCity) {
    this.workCity = workCity;
  }

  public String getWorkCityId() {
    if (TextUtils.isEmpty(workCityId)) {
      return "";
    }
    return workCityId;
  }

  public void setWorkCityId(String workCityId) {
    this.workCityId = workCityId;
  }

  /**
   * Reads raw fields rather than getters, so the 不限 fallbacks never count as choices. Days and pay
   * count as empty when null, empty or "0". Example: internDays "0" with everything else unset
   * gives true; setting workCityId to any non-empty id gives false.
   */
  public boolean isAllEmpty() {
    return TextUtils.isEmpty(workCityId)
            && TextUtils.isEmpty(workCategoryId)
            && ("0".equals(internDays) || TextUtils.isEmpty(internDays))
            && ("0".equals(fulltimePay) || TextUtils.isEmpty(fulltimePay))
            && ("0".equals(internPay) || TextUtils.isEmpty(internPay));
  }

  public boolean isEditState() {
    return editState;
  }

  public void setEditState(boolean editState) {
    this.editState = editState;
  }
}
