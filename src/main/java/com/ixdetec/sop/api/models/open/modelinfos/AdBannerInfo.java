package com.ixdetec.sop.api.models.open.modelinfos;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 广告横幅及其推荐的表情包
 */
public class AdBannerInfo implements Serializable {

    private String guid;
    private String bannerName;
    private List<EmoticonPackage> emoticionPackages;
    private String codeField;
    private boolean isActive;
    private Date createtime;
    private Date updatetime;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public List<EmoticonPackage> getEmoticionPackages() {
        return emoticionPackages;
    }

    public void setEmoticionPackages(List<EmoticonPackage> emoticionPackages) {
        this.emoticionPackages = emoticionPackages;
    }

    public String getCodeField() {
        return codeField;
    }

    public void setCodeField(String codeField) {
        this.codeField = codeField;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
    }
}
