/*
 * Wraps a service response: an integer return code, a message describing it, and a LearnRecordBean
 * payload.
 */
package zzxx.bean;

public class MineLearnRecordBean {
    /*
    * API服务返回码
    * */
    private int code;
    /**
     * getReturnCode and setReturnCode both use the field named code.
     */
    public int getReturnCode(){
        return code;
    }
    public void setReturnCode(int returnCode){
        this.code=returnCode;
    }
    /*
    * 返回码说明
    * */
    private String msg;
    public String getMsg(){
       return msg;
    }
    public void setMsg(String msg){
        this.msg=msg;
    }
    /*
    * 返回学习记录数据
    * */
    private LearnRecordBean datas;
    public LearnRecordBean getDatas(){
     return datas;
    }
    public void setDatas(LearnRecordBean datas){
        this.datas=datas;
    }
}
