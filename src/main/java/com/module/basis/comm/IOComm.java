package com.module.basis.comm;

/**
 * Host-supplied user, app and build information, plus the result-type codes for http requests.
 */
public interface IOComm {

    //http请求0为不改变任何数据直接返回
    int REQUEST_NET_RESULT_TYPE_DATA = 0;
    //http请求1为改变data内容为mimi
    int REQUEST_NET_RESULT_TYPE_MIMI = 1;
    //http请求2为改变内容为byte[]
    int REQUEST_NET_RESULT_TYPE_BYTES = 2;

    /**
     * 需要第三方登陆
     */
    boolean isNeedThirdPartyLogin();

    /**
     * 获取js文件路径
     */
    String getFileJsPath();

    /**
     * 获取用户名
     */
    String getUserName();

    /**
     * 获取用户头像
     */
    String getAvatar();

    /**
     * 获取用户id
     */
    String getUserId();


    /**
     * 获取手机号
     */
    String getMobileNo();

    /**
     * 获取机构名称
     */
    String getTenantName();

    /**
     * 获取应用名字
     *
     * @return 应用名字
     */
    String getAppName();

    /**
     * 获取客户端类型
     *
     * @return 客户端类型
     */
    String getClientType();

    /**
     * 获取构建包类型
     *
     * @return 构建包类型
     */
    String getBuildPackageType();

    /**
     * 是否是单独包
     *
     * @return 是否是单独包
     */
    boolean isPackageAlone();
}
