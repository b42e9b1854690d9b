// Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq), not served by Maven Central.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
