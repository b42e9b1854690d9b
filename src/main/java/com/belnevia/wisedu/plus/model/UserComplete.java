/*
 * Carries a user's full profile as nine strings and is Parcelable, so it can be passed between
 * components. writeToParcel writes the fields and the protected constructor reads them back in the
 * same order. CREATOR is the static hook Android uses to rebuild the object from a Parcel. All
 * other members are plain getters and setters.
 */
package com.belnevia.wisedu.plus.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 完整的用户资料
 */
public class UserComplete implements Parcelable {
    private String userId;
    private String displayName;
    private String img;
    /**
     * 身份：STUDENT、TEACHER、MEDIA
     */
    private String userRole;
    /**
     * 性别：MALE、FEMALE
     */
    private String gender;
    private String grade;
    private String academy;
    private String depart;
    private String signature;

    public UserComplete() {
    }

    /**
     * Reads must follow writeToParcel's order exactly: userId, displayName, img, userRole, gender,
     * grade, academy, depart, signature. A new field must go at the same position in both methods,
     * or every later field is read into the wrong slot.
     */
    protected UserComplete(Parcel in) {
        userId = in.readString();
        displayName = in.readString();
        img = in.readString();
        userRole = in.readString();
        gender = in.readString();
        grade = in.readString();
        academy = in.readString();
        depart = in.readString();
        signature = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString also records null, so fields that were never set come back as null after
        // unparcelling.
        dest.writeString(userId);
        dest.writeString(displayName);
        dest.writeString(img);
        dest.writeString(userRole);
        dest.writeString(gender);
        dest.writeString(grade);
        dest.writeString(academy);
        dest.writeString(depart);
        dest.writeString(signature);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    /**
     * Android finds this static field by its name when unparcelling; newArray only allocates an
     * empty array of the given size.
     */
    public static final Creator<UserComplete> CREATOR = new Creator<UserComplete>() {
        @Override
        public UserComplete createFromParcel(Parcel in) {
            return new UserComplete(in);
        }

        @Override
        public UserComplete[] newArray(int size) {
            return new UserComplete[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getAcademy() {
        return academy;
    }

    public void setAcademy(String academy) {
        this.academy = academy;
    }

    public String getDepart() {
        return depart;
    }

    public void setDepart(String depart) {
        this.depart = depart;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
