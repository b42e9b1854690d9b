// Stand-in for ShareSDK's QZone platform (cn.sharesdk.tencent.qzone), not served by Maven Central.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
