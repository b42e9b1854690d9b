/*
 * Unwraps a Wrapper response for an RxJava map step, returning the data on success and otherwise
 * throwing a RuntimeException whose message encodes the failure. Success needs an empty error
 * string, status 0 and errCode 0, and a null payload becomes a plain Object. Known errCode values
 * map to fixed messages, most in the form "code,tag", so subscribers can match on the leading
 * code. Any other code gets "api_error" plus the server message.
 */
package com.belnevia.wisedu.plus.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.reactivex.functions.Function;

public class WrapperFun<T> implements Function<Wrapper<T>, T> {

    @Override
    public T apply(@NonNull Wrapper<T> wrapper) {

        // Both outer checks must pass before errCode is looked at. Failing either gives the
        // format-error message built from getMessage(), not getErrMsg().
        if (TextUtils.isEmpty(wrapper.getError()) && wrapper.getStatus() == 0) {
            if (wrapper.getErrCode() == 0) {
                T data = wrapper.getData();
                if (data != null) {
                    return data;
                } else {
                    // RxJava 2 map steps may not emit null, so a missing payload is swapped for a
                    // bare Object cast to T.
                    return (T) new Object();
                }
            } else if (wrapper.getErrCode() == -206) { // 登陆过期
                throw new RuntimeException("-206,login_state_unauthorized");
            } else if(wrapper.getErrCode() == 400){
                // Codes 400 and 1301 are thrown as the bare number with no tag, the same way
                // WrapperAmpFun handles 900.
                throw new RuntimeException(wrapper.getErrCode()+"");
            }else if(wrapper.getErrCode() == 1001){
                // 1001 joins the code and server message with an underscore: errCode 1001 and
                // errMsg "x" give "1001_x". The 1315 branch below concatenates with no separator,
                // giving "1315x".
                throw new RuntimeException(wrapper.getErrCode()+"_"+wrapper.getErrMsg());
            }else if(wrapper.getErrCode() == 1301){
                throw new RuntimeException(wrapper.getErrCode()+"");
            }else if(wrapper.getErrCode() == 1315) {
                throw new RuntimeException(wrapper.getErrCode()+wrapper.getErrMsg());
            } else if (wrapper.getErrCode() == 1202) { // 重新登录
                throw new RuntimeException("1202,re_login");
            } else if (wrapper.getErrCode() == 2022) { // ticket过期
                throw new RuntimeException("2022,ticket_out_date");
            }else if(wrapper.getErrCode() == 2202) { // 文章不存在
                throw new RuntimeException("2202,fresh_not_exist");
            }else if(wrapper.getErrCode() == 2219) { // 无权限
                throw new RuntimeException("2219,permission_denied");
            } else if(wrapper.getErrCode() == 2220) { // 发布失败报错
                // The server message is appended right after the tag with no separator, so
                // matching on the full tag needs startsWith rather than equals.
                throw new RuntimeException("2220,publish_fresh_refused"+wrapper.getErrMsg());
            } else if(wrapper.getErrCode() == 3001) { // 请先填写简历后再投递
                throw new RuntimeException("3001,write_resume");
            } else if(wrapper.getErrCode() == 3002) { // 请完善简历信息
                throw new RuntimeException("3002,write_resume_info");
            } else if(wrapper.getErrCode() == 3003) { // 请完善简历后再投递
                throw new RuntimeException("3003,write_resume_complete");
            } else if(wrapper.getErrCode() == 3004) {//该职位你已投递过，请勿重复投递
                throw new RuntimeException("3004,already_deliver");
            } else if(wrapper.getErrCode() == 3005) { // 同步简历失败，请稍后重试
                // Branches 3005, 6110, 6111 and 7001 carry display text after the comma rather
                // than an English tag.
                throw new RuntimeException("3005,同步简历失败，请稍后重试");
            } else if(wrapper.getErrCode() == 3006) { // job_not_exist
                throw new RuntimeException("3006,job_not_exist");
            } else if(wrapper.getErrCode() == 1601) { //coin_not_sufficient_funds
                throw new RuntimeException("1601,coin_not_sufficient_funds");
            } else if(wrapper.getErrCode() == 6110) { //你的学校暂未开通今日淘服务
                throw new RuntimeException("6110,你的学校暂未开通今日淘服务");
            } else if(wrapper.getErrCode() == 6111) { //该商品不在本校售卖哦
                throw new RuntimeException("6111,该商品不在本校售卖哦");
            } else if(wrapper.getErrCode() == 7001) { // 订单已被删除
                throw new RuntimeException("7001,订单已被你删除");
            }else {
                // Any errCode not listed above lands here, including negative codes other than
                // -206.
                throw new RuntimeException("api_error" + wrapper.getErrMsg());
            }
        }else {
            throw new RuntimeException("数据格式错误："+wrapper.getMessage());
        }
    }
}
