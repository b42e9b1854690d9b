/*
 * Holds a return code, a message and a list of DataBean entries, where each entry can also serve
 * as a row in a bigkoo picker view. Callers fill an instance through the setters and read it back
 * through the getters, and no method checks or transforms a value. Entries reach the picker
 * through getPickerViewText, which returns the kcmc field, so that field decides what the picker
 * shows. Until a setter runs, int fields read 0 and reference fields read null.
 */
package com.ixsalio.http.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class SubjectBean {

    /**
     * returnCode is a plain int with no range check, and it reads 0 until setReturnCode runs.
     */
    private int returnCode;
    private String msg;
    /**
     * Stored by reference: setData keeps the caller's list itself, so later changes to that list
     * show through getData, and getData returns null until it is set.
     */
    private List<DataBean> data;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements IPickerViewData so a list of these can be handed straight to a bigkoo picker,
     * which reads each entry's label from getPickerViewText.
     */
    public static class DataBean implements IPickerViewData {

        private int id;
        /**
         * Fields typed Object accept whatever value is assigned, so a reader has to check the
         * runtime type before casting it.
         */
        private Object kcm;
        private String kcmc;
        private String kch;
        private Object kcjj;
        /**
         * Primitive, so an unset value and a real 0 read the same.
         */
        private int defaultxf;
        private Object kcdjm;
        private String sysid;
        private String rv;
        private Object kcyq;
        private Object kcmcbm;
        private Object kcbm;
        private Object zxs;
        private Object zhxs;
        private Object cksm;
        private Object zxxs;
        private Object jcbm;
        private Object skfsm;
        private Object pid;
        private int xqhid;
        private Object subjecttype;

        public String getSysid() {
            return sysid;
        }

        public void setSysid(String sysid) {
            this.sysid = sysid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getKch() {
            return kch;
        }

        public void setKch(String kch) {
            this.kch = kch;
        }

        /**
         * This is also the picker label, since getPickerViewText returns this same field.
         */
        public String getKcmc() {
            return kcmc;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public Object getKcm() {
            return kcm;
        }

        public void setKcm(Object kcm) {
            this.kcm = kcm;
        }

        public Object getKcdjm() {
            return kcdjm;
        }

        public void setKcdjm(Object kcdjm) {
            this.kcdjm = kcdjm;
        }

        public Object getKcbm() {
            return kcbm;
        }

        public void setKcbm(Object kcbm) {
            this.kcbm = kcbm;
        }

        public Object getZxs() {
            return zxs;
        }

        public void setZxs(Object zxs) {
            this.zxs = zxs;
        }

        public Object getZhxs() {
            return zhxs;
        }

        public void setZhxs(Object zhxs) {
            this.zhxs = zhxs;
        }

        public Object getZxxs() {
            return zxxs;
        }

        public void setZxxs(Object zxxs) {
            this.zxxs = zxxs;
        }

        public Object getSkfsm() {
            return skfsm;
        }

        public void setSkfsm(Object skfsm) {
            this.skfsm = skfsm;
        }

        public Object getJcbm() {
            return jcbm;
        }

        public void setJcbm(Object jcbm) {
            this.jcbm = jcbm;
        }

        public int getDefaultxf() {
            return defaultxf;
        }

        public void setDefaultxf(int defaultxf) {
            this.defaultxf = defaultxf;
        }

        public Object getSubjecttype() {
            return subjecttype;
        }

        public void setSubjecttype(Object subjecttype) {
            this.subjecttype = subjecttype;
        }

        public int getXqhid() {
            return xqhid;
        }

        public void setXqhid(int xqhid) {
            this.xqhid = xqhid;
        }

        public Object getPid() {
            return pid;
        }

        public void setPid(Object pid) {
            this.pid = pid;
        }

        public Object getKcmcbm() {
            return kcmcbm;
        }

        public void setKcmcbm(Object kcmcbm) {
            this.kcmcbm = kcmcbm;
        }

        public Object getKcjj() {
            return kcjj;
        }

        public void setKcjj(Object kcjj) {
            this.kcjj = kcjj;
        }

        public Object getKcyq() {
            return kcyq;
        }

        public void setKcyq(Object kcyq) {
            this.kcyq = kcyq;
        }

        public Object getCksm() {
            return cksm;
        }

        public void setCksm(Object cksm) {
            this.cksm = cksm;
        }

        public String getRv() {
            return rv;
        }

        public void setRv(String rv) {
            this.rv = rv;
        }

        /**
         * 获取显示的名称
         */
        @Override
        public String getPickerViewText() {
            // Returns kcmc as is, with no fallback, so if kcmc is null the picker is given null.
            return kcmc;
        }
    }
}
