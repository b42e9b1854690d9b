// Stand-in for the Aliyun player SDK (com.aliyun.player), not served by Maven Central.
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

public interface AliPlayer extends IPlayer {
    void setDataSource(UrlSource urlSource);

    void setDataSource(VidAuth vidAuth);
}
