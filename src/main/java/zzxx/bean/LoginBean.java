/*
 * Wraps the single datas string returned by simple actions.
 */
package zzxx.bean;

/**
 * 只带一段提示文字的返回（删除等操作）
 */
public class LoginBean {

    private String datas;

    public String getDatas() {
        return datas;
    }
}
