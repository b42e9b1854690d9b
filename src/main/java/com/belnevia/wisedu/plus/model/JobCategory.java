/*
 * Holds one selectable job category (id, display name, checked flag), builds the fixed list of
 * choices, and is Parcelable so instances can pass between Android components. writeToParcel and
 * the Parcel constructor must handle fields in the same order, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.belnevia.wisedu.plus.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class JobCategory implements Parcelable {
  private String categoryId;
  private String categoryName;
  private boolean isChecked;

  public JobCategory(String categoryId, String categoryName) {
    this.categoryId = categoryId;
    this.categoryName = categoryName;
  }

  public JobCategory(String categoryId, String categoryName, boolean isChecked) {
    this.categoryId = categoryId;
    this.categoryName = categoryName;
    this.isChecked = isChecked;
  }

  /**
   * Builds a new list on every call, so callers can flip checked flags without touching other
   * lists. Only the leading 不限 (no limit) entry, with a blank id, starts checked. The others start
   * unchecked and have ids "01" to "20" in list order.
   */
  public static ArrayList<JobCategory> getCategoryList() {
    ArrayList<JobCategory> jobCategories = new ArrayList<>();

    jobCategories.add(new JobCategory("", "不限", true));
    jobCategories.add(new JobCategory("01", "产品/运营/新媒体"));
    jobCategories.add(new JobCategory("02", "IT/技术/开发"));
    jobCategories.add(new JobCategory("03", "美术/设计/传媒"));
    jobCategories.add(new JobCategory("04", "市场/销售/公关"));
    jobCategories.add(new JobCategory("05", "人事/行政/助理"));
    jobCategories.add(new JobCategory("06", "财务/审计/税务"));
    jobCategories.add(new JobCategory("07", "法务/法律"));
    jobCategories.add(new JobCategory("08", "翻译/编辑"));
    jobCategories.add(new JobCategory("09", "金融/保险/投资理财"));
    jobCategories.add(new JobCategory("10", "教育/培训/咨询"));
    jobCategories.add(new JobCategory("11", "客服/技术支持"));
    jobCategories.add(new JobCategory("12", "质量管理/项目管理"));
    jobCategories.add(new JobCategory("13", "机械制造/自动化"));
    jobCategories.add(new JobCategory("14", "贸易/交通/物流"));
    jobCategories.add(new JobCategory("15", "旅游/酒店/度假"));
    jobCategories.add(new JobCategory("16", "公务员/事业单位/科研"));
    jobCategories.add(new JobCategory("17", "房地产/物业"));
    jobCategories.add(new JobCategory("18", "健康/医疗"));
    jobCategories.add(new JobCategory("19", "管培生/储备干部"));
    jobCategories.add(new JobCategory("20", "其它"));
    return jobCategories;
  }

  /**
   * Reads in exactly the order writeToParcel writes (id, name, checked byte); reordering one side
   * alone would mix up values. Any nonzero byte counts as checked.
   */
  protected JobCategory(Parcel in) {
    categoryId = in.readString();
    categoryName = in.readString();
    isChecked = in.readByte() != 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(categoryId);
    dest.writeString(categoryName);
    dest.writeByte((byte) (isChecked ? 1 : 0));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Android uses this to rebuild a JobCategory from a Parcel and to allocate typed arrays.
   */
  public static final Creator<JobCategory> CREATOR = new Creator<JobCategory>() {
    @Override
    public JobCategory createFromParcel(Parcel in) {
      return new JobCategory(in);
    }

    @Override
    public JobCategory[] newArray(int size) {
      return new JobCategory[size];
    }
  };

  public String getCategoryId() {
    return categoryId;
  }

  public void setCategoryId(String categoryId) {
    this.categoryId = categoryId;
  }

  public String getCategoryName() {
    return categoryName;
  }

  public void setCategoryName(String categoryName) {
    this.categoryName = categoryName;
  }

  public boolean isChecked() {
    return isChecked;
  }

  public void setChecked(boolean checked) {
    isChecked = checked;
  }

  /**
   * Equality ignores isChecked, as hashCode does, so contains or indexOf find a category whatever
   * its checked state.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    JobCategory that = (JobCategory) o;

    if (!categoryId.equals(that.categoryId)) return false;
    return categoryName.equals(that.categoryName);
  }

  @Override
  public int hashCode() {
    // Example: for id "01" the id hash is 48*31+49 = 1537, so the result is 31*1537 plus the
    // name's hash; overflow wraps silently.
    int result = categoryId.hashCode();
    result = 31 * result + categoryName.hashCode();
    return result;
  }
}
