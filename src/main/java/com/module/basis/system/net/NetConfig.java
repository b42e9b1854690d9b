/*
 * Keeps one static certificate list shared by every caller; read() only empties it, so the list
 * stays empty.
 */
package com.module.basis.system.net;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络配置：需要信任的证书(X.509)数据。应用不附带证书，read()不加载任何证书，列表为空时不设置自定义信任
 */
public class NetConfig {

    private static final List<byte[]> mCertificatesData = new ArrayList<byte[]>();

    /**
     * 读取证书配置：重新读取前清空；应用不附带证书文件，所以没有可加入的证书
     */
    public static void read() {
        mCertificatesData.clear();
    }

    /**
     * 证书数据，每项为一个证书文件的内容
     */
    public static List<byte[]> getCertificatesData() {
        // Hands out the live static list itself, so callers see any later clear().
        return mCertificatesData;
    }
}
