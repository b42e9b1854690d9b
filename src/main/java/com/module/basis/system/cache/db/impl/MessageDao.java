package com.module.basis.system.cache.db.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.module.basis.system.cache.db.DataCacheKey;
import com.module.basis.system.cache.db.MessageCacheInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *消息管理类
 *
 * @param <T>
 */
public class MessageDao<T> {

    private CacheDao mCacheDao = CacheDao.getInstance();
    private MessageCacheInfo mMessageCacheInfo;
    private DataCacheKey mDataCacheKey;
    private Class mMessageClass;

    public MessageDao(DataCacheKey cacheType,String userId, Class messageClass){
        mDataCacheKey = cacheType;
        mMessageClass = messageClass;
        mMessageCacheInfo = new MessageCacheInfo();
        mMessageCacheInfo.userId = userId;
    }

    /**
     * Resets messageId and time to 0 and clears appId but leaves userId; callers that filter on
     * an appId must set it themselves after this.
     */
    private void clean(){
        mMessageCacheInfo.messageId = 0;
        mMessageCacheInfo.time = 0 ;
        mMessageCacheInfo.appId = null;
    }

    /**
     *缓存信息更新
     * @param messageObject 消息对象
     * @param messageId 服务器消息唯一id
     * @param appId 消息发送应用
     * @param timestamp 消息时间戳
     */
    public synchronized int refreshCache(T messageObject,long messageId,String appId,long timestamp){
        // Clearing first keeps a messageId or time from an earlier delete or query out of this
        // write.
        clean();
        mMessageCacheInfo.messageId = messageId;
        mMessageCacheInfo.time = timestamp;
        mMessageCacheInfo.appId = appId;
        return mCacheDao.updateOrAddCache(mDataCacheKey,mDataCacheKey.getKey(),JSON.toJSONString(messageObject),mMessageCacheInfo);
    }

    /**
     * 分页查询消息缓存
     */
    public synchronized List<T> queryCacheByLimit(int size, int index, String appId){
        Log.d("MessageDao", "size=" + size + " ,index=" + index + " ,appId=" + appId);
        clean();
        mMessageCacheInfo.appId = appId;
        // The true flag is passed to CacheDao along with the current filter; the rows come back in
        // the order CacheDao returns them.
        List<String> cacheList = mCacheDao.queryCacheByLimit(mDataCacheKey,mDataCacheKey.getKey(),size,index,true,mMessageCacheInfo);
        if(cacheList == null || cacheList.size() == 0){
            return null;
        }
        List<T> resultList = new ArrayList<>(cacheList.size());
        for(String cache : cacheList){
            resultList.add((T) JSON.parseObject(cache, mMessageClass));
        }
        //返回反转查询顺序之后的消息列表
        Collections.reverse(resultList);
        return resultList;
    }

    /**
     * Only messageId is set after clean(), so only the id selects the row.
     */
    public synchronized int deleteCache(long messageId){
        clean();
        mMessageCacheInfo.messageId = messageId ;
        return  mCacheDao.deleteCache(mDataCacheKey,mDataCacheKey.getKey(),mMessageCacheInfo);
    }

    /**
     * 删除应用消息
     */
    public synchronized int deleteAppMsg(String appId){
        clean();
        mMessageCacheInfo.appId = appId ;
        return  mCacheDao.deleteCache(mDataCacheKey,mDataCacheKey.getKey(),mMessageCacheInfo);
    }

    /**
     * clean() leaves only userId in the filter, so all of the user's rows go.
     */
    public synchronized int clearUserMessage(){
        clean();
        return mCacheDao.deleteCache(mDataCacheKey,mDataCacheKey.getKey(),mMessageCacheInfo);
    }

    /**
     * Has no lock, so a change here can land in the middle of a synchronized call and alter its
     * filter.
     */
    public void setUserId(String userId){
        if(mMessageCacheInfo != null){
            mMessageCacheInfo.userId = userId;
        }
    }

}
