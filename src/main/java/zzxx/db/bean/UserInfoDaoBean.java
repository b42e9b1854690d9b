/*
 * Carries the user id that UserInfoDao returns for the current user.
 */
package zzxx.db.bean;

/**
 * 本地保存的当前用户
 */
public class UserInfoDaoBean {

    private String userId;

    public UserInfoDaoBean(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
