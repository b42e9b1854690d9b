/*
 * Holds the basic section of a resume as twelve strings, passes it through a Parcel, and reports
 * through isFillAllData whether the required fields are filled. writeToParcel and the Parcel
 * constructor handle all twelve fields in the same alphabetical order, which is what lets an
 * instance come back intact. The eight-argument constructor sets the household and residence code
 * fields but not householdRegister and residePlace. An instance built that way therefore fails
 * isFillAllData until those two setters are called.
 */
package com.belnevia.wisedu.plus.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ResumeBasic implements Parcelable {

    private String birthDate;
    private String email;
    private String gender;
    private String householdCode;
    private String householdRegister;
    private String id;
    private String name;
    private String phone;
    private String resideCode;
    private String residePlace;
    private String selfAssess;
    private String userId;

    /**
     * Leaves all twelve fields null, so isFillAllData returns false until the required ones are
     * set.
     */
    public ResumeBasic() {
    }

    /**
     * Sets eight fields, taking parameters in alphabetical order. householdRegister, residePlace,
     * id and userId stay null and can only be filled through setters or the Parcel constructor.
     */
    public ResumeBasic(String birthDate, String email, String gender, String householdCode, String name, String phone, String resideCode, String selfAssess) {
        this.birthDate = birthDate;
        this.email = email;
        this.gender = gender;
        this.householdCode = householdCode;
        this.name = name;
        this.phone = phone;
        this.resideCode = resideCode;
        this.selfAssess = selfAssess;
    }

    /**
     * Reads the twelve strings back in the order writeToParcel uses; a null written by writeString
     * comes back as null.
     */
    protected ResumeBasic(Parcel in) {
        birthDate = in.readString();
        email = in.readString();
        gender = in.readString();
        householdCode = in.readString();
        householdRegister = in.readString();
        id = in.readString();
        name = in.readString();
        phone = in.readString();
        resideCode = in.readString();
        residePlace = in.readString();
        selfAssess = in.readString();
        userId = in.readString();
    }

    /**
     * Every field is a String, so each goes through writeString, which also accepts null. A new
     * field must be added at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(birthDate);
        dest.writeString(email);
        dest.writeString(gender);
        dest.writeString(householdCode);
        dest.writeString(householdRegister);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(resideCode);
        dest.writeString(residePlace);
        dest.writeString(selfAssess);
        dest.writeString(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must be static and named CREATOR for Parcelable; createFromParcel delegates to the protected
     * constructor.
     */
    public static final Parcelable.Creator<ResumeBasic> CREATOR = new Parcelable.Creator<ResumeBasic>() {
        @Override
        public ResumeBasic createFromParcel(Parcel in) {
            return new ResumeBasic(in);
        }

        @Override
        public ResumeBasic[] newArray(int size) {
            return new ResumeBasic[size];
        }
    };

    /**
     * 获取-出生日期
     *
     * @return birthDate 出生日期
     */
    public String getBirthDate() {
        return birthDate;
    }

    /**
     * 设置-出生日期
     *
     * @param birthDate 出生日期
     */
    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    /**
     * 获取-邮箱
     *
     * @return email 邮箱
     */
    public String getEmail() {
        return email;
    }

    /**
     * 设置-邮箱
     *
     * @param email 邮箱
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * 获取-性别
     *
     * @return gender 性别
     */
    public String getGender() {
        return gender;
    }

    /**
     * 设置-性别
     *
     * @param gender 性别
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * 获取-户口所在地代码
     *
     * @return householdCode 户口所在地代码
     */
    public String getHouseholdCode() {
        return householdCode;
    }

    /**
     * 设置-户口所在地代码
     *
     * @param householdCode 户口所在地代码
     */
    public void setHouseholdCode(String householdCode) {
        this.householdCode = householdCode;
    }

    /**
     * 获取-户口所在地
     *
     * @return householdRegister 户口所在地
     */
    public String getHouseholdRegister() {
        return householdRegister;
    }

    /**
     * 设置-户口所在地
     *
     * @param householdRegister 户口所在地
     */
    public void setHouseholdRegister(String householdRegister) {
        this.householdRegister = householdRegister;
    }

    /**
     * 获取-ID
     *
     * @return id ID
     */
    public String getId() {
        return id;
    }

    /**
     * 设置-ID
     *
     * @param id ID
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 获取-姓名
     *
     * @return name 姓名
     */
    public String getName() {
        return name;
    }

    /**
     * 设置-姓名
     *
     * @param name 姓名
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取-电话
     *
     * @return phone 电话
     */
    public String getPhone() {
        return phone;
    }

    /**
     * 设置-电话
     *
     * @param phone 电话
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 获取-居住地代码
     *
     * @return resideCode 居住地代码
     */
    public String getResideCode() {
        return resideCode;
    }

    /**
     * 设置-居住地代码
     *
     * @param resideCode 居住地代码
     */
    public void setResideCode(String resideCode) {
        this.resideCode = resideCode;
    }

    /**
     * 获取-居住地
     *
     * @return residePlace 居住地
     */
    public String getResidePlace() {
        return residePlace;
    }

    /**
     * 设置-居住地
     *
     * @param residePlace 居住地
     */
    public void setResidePlace(String residePlace) {
        this.residePlace = residePlace;
    }

    /**
     * 获取-自我评价
     *
     * @return selfAssess 自我评价
     */
    public String getSelfAssess() {
        return selfAssess;
    }

    /**
     * 设置-自我评价
     *
     * @param selfAssess 自我评价
     */
    public void setSelfAssess(String selfAssess) {
        this.selfAssess = selfAssess;
    }

    /**
     * 获取-用户ID
     *
     * @return userId 用户ID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 设置-用户ID
     *
     * @param userId 用户ID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns true only when all eight required fields are non-empty: name, gender, birthDate,
     * residePlace, householdRegister, phone, email and selfAssess. TextUtils.isEmpty treats null
     * and "" as empty but not whitespace, so a phone of " " counts as filled. The code fields, id
     * and userId are not checked. Example: an object from the eight-argument constructor with
     * every argument non-empty still returns false, because residePlace and householdRegister are
     * null.
     */
    public boolean isFillAllData() {
        boolean isEmpty=false;
        // The && chain stops at the first empty field, so later fields are not examined once one
        // fails.
        isEmpty= !TextUtils.isEmpty(name) && !TextUtils.isEmpty(gender) && !TextUtils.isEmpty(birthDate)
                && !TextUtils.isEmpty(residePlace) && !TextUtils.isEmpty(householdRegister) && !TextUtils.isEmpty(phone)
                && !TextUtils.isEmpty(email) && !TextUtils.isEmpty(selfAssess);
        return isEmpty;
    }
}
