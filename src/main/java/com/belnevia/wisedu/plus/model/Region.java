/*
 * Immutable region row holding three strings that the constructor sets once. They are exposed only
 * through getters, so a changed value needs a new instance.
 */
package com.belnevia.wisedu.plus.model;

/**
 * 地区表 t_cpdaily_jobfind_region 的一行
 */
public class Region {
    private String regionId;
    private String regionName;
    private String regionPid;

    public Region(String regionId, String regionName, String regionPid) {
        this.regionId = regionId;
        this.regionName = regionName;
        this.regionPid = regionPid;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRegionPid() {
        return regionPid;
    }
}
