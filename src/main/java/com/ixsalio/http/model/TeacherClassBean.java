/*
 * Holds a return code, a message and a list of DataBean entries, each carrying many int, String
 * and Object fields that the setters fill and the getters return unchanged. Only the nested
 * DataBean implements Serializable, so a single entry can go through Java serialization while the
 * outer holder cannot. No method validates, copies or converts a value. An unset int reads 0 and
 * an unset reference reads null.
 */
package com.ixsalio.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * Does not implement Serializable, so writing a whole instance to an ObjectOutputStream throws
 * NotSerializableException; serialize the entries instead.
 */
public class TeacherClassBean {

    private int returnCode;
    private String msg;
    /**
     * Kept by reference like the list in SubjectBean: setData stores the caller's list, and
     * getData returns null until it is set.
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
     * Serialization works only while every Object field holds null or a serializable value at
     * write time. Any other runtime value makes serialization throw NotSerializableException.
     */
    public static class DataBean implements Serializable{

        private int id;
        private String bzrgh;
        private int xqhid;
        /**
         * semesterID, graid, xqhid and classroomId are primitive ints, so a missing id cannot be
         * told apart from 0.
         */
        private int semesterID;
        private int graid;
        private Object bjrych;
        private Object jbny;
        private Object xz;
        private int classroomId;
        private String bj;
        /**
         * isNow is a String rather than a boolean, so callers compare text and must allow for a
         * null value.
         */
        private String isNow;
        private Object fbzrgh;
        private Object jxbzrgh;
        private String bjlxm;
        private Object bzxh;
        private int bh;
        private Object wllx;
        private Object byrq;
        private Object sfssmzsyjxb;
        private int edrs;
        private Object syjxmsm;
        /**
         * The accessor pair here is getSysId/setSysId, while SubjectBean uses getSysid for its
         * sysid field, so code that maps by property name must match each spelling.
         */
        private String sysId;
        private Object classCode;
        private String rv;
        private String gradeName;
        /**
         * studentNum is an int, so a count of 0 and an unset count read the same.
         */
        private int studentNum;

        public int getStudentNum() {
            return studentNum;
        }

        public void setStudentNum(int studentNum) {
            this.studentNum = studentNum;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        /**
         * classCode is typed Object, so its getter gives no type guarantee and a caller must check
         * before casting.
         */
        public Object getClassCode() {
            return classCode;
        }

        public void setClassCode(Object classCode) {
            this.classCode = classCode;
        }

        public String getRv() {
            return rv;
        }

        public void setRv(String rv) {
            this.rv = rv;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBzrgh() {
            return bzrgh;
        }

        public void setBzrgh(String bzrgh) {
            this.bzrgh = bzrgh;
        }

        public int getXqhid() {
            return xqhid;
        }

        public void setXqhid(int xqhid) {
            this.xqhid = xqhid;
        }

        public int getSemesterID() {
            return semesterID;
        }

        public void setSemesterID(int semesterID) {
            this.semesterID = semesterID;
        }

        public int getGraid() {
            return graid;
        }

        public void setGraid(int graid) {
            this.graid = graid;
        }

        public Object getBjrych() {
            return bjrych;
        }

        public void setBjrych(Object bjrych) {
            this.bjrych = bjrych;
        }

        public Object getJbny() {
            return jbny;
        }

        public void setJbny(Object jbny) {
            this.jbny = jbny;
        }

        public Object getXz() {
            return xz;
        }

        public void setXz(Object xz) {
            this.xz = xz;
        }

        public int getClassroomId() {
            return classroomId;
        }

        public void setClassroomId(int classroomId) {
            this.classroomId = classroomId;
        }

        public String getBj() {
            return bj;
        }

        public void setBj(String bj) {
            this.bj = bj;
        }

        /**
         * Returns the stored text without trimming or case change, so any comparison depends on
         * the exact string that was set.
         */
        public String getIsNow() {
            return isNow;
        }

        public void setIsNow(String isNow) {
            this.isNow = isNow;
        }

        public Object getFbzrgh() {
            return fbzrgh;
        }

        public void setFbzrgh(Object fbzrgh) {
            this.fbzrgh = fbzrgh;
        }

        public Object getJxbzrgh() {
            return jxbzrgh;
        }

        public void setJxbzrgh(Object jxbzrgh) {
            this.jxbzrgh = jxbzrgh;
        }

        public String getBjlxm() {
            return bjlxm;
        }

        public void setBjlxm(String bjlxm) {
            this.bjlxm = bjlxm;
        }

        public Object getBzxh() {
            return bzxh;
        }

        public void setBzxh(Object bzxh) {
            this.bzxh = bzxh;
        }

        public int getBh() {
            return bh;
        }

        public void setBh(int bh) {
            this.bh = bh;
        }

        public Object getWllx() {
            return wllx;
        }

        public void setWllx(Object wllx) {
            this.wllx = wllx;
        }

        public Object getByrq() {
            return byrq;
        }

        public void setByrq(Object byrq) {
            this.byrq = byrq;
        }

        public Object getSfssmzsyjxb() {
            return sfssmzsyjxb;
        }

        public void setSfssmzsyjxb(Object sfssmzsyjxb) {
            this.sfssmzsyjxb = sfssmzsyjxb;
        }

        public int getEdrs() {
            return edrs;
        }

        public void setEdrs(int edrs) {
            this.edrs = edrs;
        }

        public Object getSyjxmsm() {
            return syjxmsm;
        }

        public void setSyjxmsm(Object syjxmsm) {
            this.syjxmsm = syjxmsm;
        }
    }
}
