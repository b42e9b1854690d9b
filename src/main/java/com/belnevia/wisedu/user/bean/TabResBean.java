/*
 * Bundles tab styling: a background image, two color strings, and one SingleRes each for the main,
 * circle, service, msg, and mine entries. Every field is @Nullable and has no default, so callers
 * must handle null for any entry left unset.
 */
package com.belnevia.wisedu.user.bean;

import androidx.annotation.Nullable;

public class TabResBean {
    @Nullable
    private String bgImage;
    @Nullable
    private String nColor;
    @Nullable
    private String sColor;
    @Nullable
    private SingleRes main;
    @Nullable
    private SingleRes circle;
    @Nullable
    private SingleRes service;
    @Nullable
    private SingleRes msg;
    @Nullable
    private SingleRes mine;

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    /**
     * The accessor names keep the field's lower-case first letter, getnColor rather than
     * getNColor, so bean tools that derive property names from getters may not map it to nColor.
     */
    public String getnColor() {
        return nColor;
    }

    public void setnColor(String nColor) {
        this.nColor = nColor;
    }

    public String getsColor() {
        return sColor;
    }

    public void setsColor(String sColor) {
        this.sColor = sColor;
    }

    public SingleRes getMain() {
        return main;
    }

    public void setMain(SingleRes main) {
        this.main = main;
    }

    public SingleRes getCircle() {
        return circle;
    }

    public void setCircle(SingleRes circle) {
        this.circle = circle;
    }

    public SingleRes getService() {
        return service;
    }

    public void setService(SingleRes service) {
        this.service = service;
    }

    public SingleRes getMsg() {
        return msg;
    }

    public void setMsg(SingleRes msg) {
        this.msg = msg;
    }

    public SingleRes getMine() {
        return mine;
    }

    public void setMine(SingleRes mine) {
        this.mine = mine;
    }
}
