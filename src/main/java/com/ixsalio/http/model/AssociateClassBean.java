/*
 * Models a response holding a message, a numeric return code and a list of DataBean records made
 * of ids, counts, names and loosely typed values. Callers read getData() and walk its DataBean
 * entries through plain getters. No method checks or converts anything: int fields stay 0 and
 * reference fields stay null until set. The Object fields hold whatever value was assigned, so
 * readers must test the runtime type before casting.
 */
package com.ixsalio.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested DataBean implements Serializable; this wrapper does not, so single records can
 * be written with Java serialization but the wrapper itself cannot.
 */
public class AssociateClassBean {

    private String msg;
    /**
     * A primitive int, so a response that never sets it reads as 0, the same as a real code of 0.
     */
    private int returnCode;
    /**
     * Null until set; getData() hands back this same list reference, so callers that add or remove
     * entries change the bean's own list.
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
     * Each record holds twenty fields: seven ints default to 0, six Strings default to null, and
     * seven typed as Object accept any value. Serializable is declared with no serialVersionUID,
     * so the JVM computes one from the class shape. Adding, removing or retyping a field changes
     * that value, and records serialized before the change then fail to read back with
     * InvalidClassException.
     */
    public static class DataBean implements Serializable {

        private int bzr;
        /**
         * Typed as Object like six other fields here; serializing a record throws
         * NotSerializableException if any of these holds a value whose class is not Serializable.
         */
        private Object bzrdj;
        private String className;
        private String courseName;
        private String gradeName;
        private int id;
        /**
         * Object here but String in the isNow fields of the other beans in this package, so code
         * moving values between them must cast or convert.
         */
        private Object isNow;
        private Object rkjsm;
        private int rkkchid;
        private Object rkqsny;
        private Object rkxdm;
        private int rkzxs;
        private Object rkzzny;
        /**
         * rv is Object here, while SchoolAreaClassBean.DataBean declares rv as String.
         */
        private Object rv;
        private int skbj;
        private int sknj;
        private int skrs;
        private String sysId;
        private String teaid;
        private String xqmc;
        /**
         * Getters and setters here pass values straight through, with no copying, trimming or null
         * checks.
         */
        public String getCourseName() {
            return courseName;
        }
        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        public Object getRv() {
            return rv;
        }

        public void setRv(Object rv) {
            this.rv = rv;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }


        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        /**
         * Returns 0 for a record whose id was never set, the same value a real id of 0 would give.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBzr() {
            return bzr;
        }

        public void setBzr(int bzr) {
            this.bzr = bzr;
        }

        public int getSkbj() {
            return skbj;
        }

        public void setSkbj(int skbj) {
            this.skbj = skbj;
        }

        public String getTeaid() {
            return teaid;
        }

        public void setTeaid(String teaid) {
            this.teaid = teaid;
        }

        /**
         * Returns the raw Object; a caller expecting text must check instanceof String first, or a
         * cast to String throws ClassCastException.
         */
        public Object getIsNow() {
            return isNow;
        }

        public void setIsNow(Object isNow) {
            this.isNow = isNow;
        }

        public Object getRkqsny() {
            return rkqsny;
        }

        public void setRkqsny(Object rkqsny) {
            this.rkqsny = rkqsny;
        }

        public int getRkzxs() {
            return rkzxs;
        }

        public void setRkzxs(int rkzxs) {
            this.rkzxs = rkzxs;
        }

        public Object getRkxdm() {
            return rkxdm;
        }

        public void setRkxdm(Object rkxdm) {
            this.rkxdm = rkxdm;
        }

        public Object getRkjsm() {
            return rkjsm;
        }

        public void setRkjsm(Object rkjsm) {
            this.rkjsm = rkjsm;
        }

        public int getSknj() {
            return sknj;
        }

        public void setSknj(int sknj) {
            this.sknj = sknj;
        }

        public int getSkrs() {
            return skrs;
        }

        public void setSkrs(int skrs) {
            this.skrs = skrs;
        }

        public Object getBzrdj() {
            return bzrdj;
        }

        public void setBzrdj(Object bzrdj) {
            this.bzrdj = bzrdj;
        }

        public int getRkkchid() {
            return rkkchid;
        }

        public void setRkkchid(int rkkchid) {
            this.rkkchid = rkkchid;
        }

        public Object getRkzzny() {
            return rkzzny;
        }

        public void setRkzzny(Object rkzzny) {
            this.rkzzny = rkzzny;
        }

        /**
         * The same field name that SchoolAreaClassBean.DataBean returns as picker text, but here
         * it is only stored and returned.
         */
        public String getXqmc() {
            return xqmc;
        }

        public void setXqmc(String xqmc) {
            this.xqmc = xqmc;
        }
    }
}
