// Stand-in for the Aliyun player SDK (com.aliyun.player), not served by Maven Central.
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition
}
