/*
 * Unwraps a WrapperAmp response for an RxJava map step, returning its payload or throwing a
 * RuntimeException so the stream errors instead. When built with a priority key, it also records
 * in SPCacheUtil storage, under userId+key, the priority of the last accepted response. A later
 * response whose priority is lower than the recorded one is rejected by throwing. A response
 * without code 0 never touches that record.
 */
package com.belnevia.wisedu.plus.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.module.basis.util.sp.SPCacheUtil;
import com.belnevia.wisedu.campus.manager.SystemManager;

import io.reactivex.functions.Function;

public class WrapperAmpFun<T> implements Function<WrapperAmp<T>, T> {
    private String priorityKey;
    private String userId;

    /**
     * Leaves priorityKey null, so apply skips all priority bookkeeping and just unwraps.
     */
    public WrapperAmpFun() {

    }

    /**
     * Reads the current user id once, at construction, so the stored key userId+priorityKey gives
     * each user a separate priority record for each key.
     */
    public WrapperAmpFun(String priorityKey) {
        this.priorityKey=priorityKey;
        userId= SystemManager.getInstance().getUserId();
    }

    public static final String PK_GUEST_APP_LIST="app/guestAppList.json";
    public static final String  PK_USER_APP_LIST_GROUP_BY_CATEGORY="app/userAppListGroupByCategory";

    public static final String   PK_GUEST_APP_LIST_GROUP_BY_CATEGORY    ="app/new/guestAppListGroupByCategory";
    public static final String PK_RECOMMEND_APP_LIST="app/recommendAppList";
    public static final String PK_FAVORITE_LIST="app/favorite/list";

    @Override
    public T apply(@NonNull WrapperAmp<T> wrapper) throws Exception {
        if (wrapper.getCode() == 0) {
            T data = wrapper.getDatas();
            if (data != null) {
                if(!TextUtils.isEmpty(priorityKey)){
                    String spKey=userId+priorityKey;
                    //4000优先级直接使用，并记录到本地
                    if(wrapper.getPriority() == 4000){
                        SPCacheUtil.putInt(spKey,4000);
                        return data;
                    }
                    //本地已记录更高优先级时，不使用2000优先级的数据
                    if(wrapper.getPriority() == 2000){
                        // Example: after a 4000 response stored 4000, a 2000 response reads 4000,
                        // which is greater than 2000, and throws. With nothing stored it reads 0,
                        // writes 2000 and returns the data.
                        int priority= SPCacheUtil.getInt(spKey,0);
                        if(priority>2000){
                            throw new RuntimeException("本地缓存4000>2000，用本地缓存");
                        }else{
                            SPCacheUtil.putInt(spKey,2000);
                            return data;
                        }
                    }
                    //0优先级，本地已记录更高优先级时直接读本地缓存
                    if(wrapper.getPriority() == 0){
                        //前提是本地缓存有值，没有值0优先级也要用
                        int priority=SPCacheUtil.getInt(spKey,0);

                        // A stored 2000 or 4000 blocks a priority-0 response; only a stored 0 or a
                        // missing entry lets it through.
                        if(priority>0){
                            throw new RuntimeException("本地缓存值>0，用本地缓存");
                        }else{
                            SPCacheUtil.putInt(spKey,0);
                            return data;
                        }
                    }
                }else{
                    return data;
                }
                // Reached when the priority is none of 4000, 2000 or 0: the data is returned and
                // the stored value is left unchanged.
                return data;
            } else {
                // A null payload is replaced by a plain Object, since RxJava 2 map steps may not
                // emit null; the priority record is not touched in this case.
                return (T) new Object();
            }
        } else if(wrapper.getCode() == 900){
            // Code 900 is thrown with only the number as its message, so subscribers can tell it
            // apart from other failures, which get "api_error" followed by the server message.
            throw new RuntimeException(wrapper.getCode()+"");
        } else {
            throw new RuntimeException("api_error"+wrapper.getMessage());
        }
    }
}
