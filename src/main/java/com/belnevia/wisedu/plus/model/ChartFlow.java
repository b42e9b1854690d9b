/*
 * Plain holder that pairs an on/off flag with a description string.
 */
package com.belnevia.wisedu.plus.model;

public class ChartFlow {

    /**
     * lightUp : true
     * desc : String
     */

    private boolean lightUp;
    private String desc;

    /**
     * This boolean getter uses a get prefix rather than is.
     */
    public boolean getLightUp() {
        return lightUp;
    }

    public void setLightUp(boolean lightUp) {
        this.lightUp = lightUp;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
