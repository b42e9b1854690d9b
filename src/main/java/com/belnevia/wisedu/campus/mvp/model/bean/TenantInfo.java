package com.belnevia.wisedu.campus.mvp.model.bean;

public class TenantInfo {
    public String id;
    public String name;
    public String img;
    public String shortName;//简称
    public String appId;//极光
    public String isNeedAlias;//是否需要获取Alias 0或null-不需要 1-需要
    public String taskUrl;
    public String amp3Url;
    public String ampUrl;
    public String idsUrl;
    public String joinType;//加入方式 0-需要邀请信息或申请加入 1-容许任意加入 2手动审批
    public String tenantCode;//租户识别码
    public String circleShowType;//0-校园圈 1-好友圈/朋友圈/老友圈等
    //专门针对2018we租户  只在手机客户端建立校友区，教工区，本校校友区，身份自动判断时用

    public static final String TENANT_ID_We2018 = "2018we";

    public static final String SERVICE_PAGE_PLACE_RECOMMEND = "RECOMMEND";//所有租户权限的服务
    public static final String SERVICE_PAGE_PLACE_BOTTOM = "BOTTOM";//各租户个性化推荐服务
    public static final String TENANT_ID_OPEN = "public_tenant";//开放租户

}
