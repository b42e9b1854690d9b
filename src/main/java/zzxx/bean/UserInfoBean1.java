/*
 * Read-only study-module profile: user id and name, a member flag and int points. Unlike
 * UserInfoBean's Integer score, these points cannot be null.
 */
package zzxx.bean;

/**
 * 学习模块的用户信息：会员状态和积分
 */
public class UserInfoBean1 {

    private String userId;
    private String userName;
    private boolean member;
    private int score;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isMember() {
        return member;
    }

    public int getScore() {
        return score;
    }
}
