/*
 * Models a response whose data holds two lists, one of StudentListBean and one of TeachListBean,
 * and each StudentListBean carries its own list of UserFamilyListBean. The two DataBean lists
 * start as empty ArrayLists, so a newly constructed DataBean returns empty lists, not null, until
 * a setter stores something else. The outer data field and each student's userFamilyList have no
 * initializer and start null. Every member is a plain accessor with no copying or validation, so
 * values pass through exactly as stored, and the list getters expose the live list.
 */
package com.ixsalio.http.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Same msg, returnCode and data shape as the other response beans in this package, except that
 * data is a single DataBean object rather than a list.
 */
public class StuTeacherBean {

    /**
     * Null until set, so a caller must check getData() before reaching the initialized lists
     * inside it.
     */
    private DataBean data;
    private String msg;
    /**
     * An int, so an unset code reads as 0.
     */
    private int returnCode;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole DataBean; passing null makes getData() return null again, even though the
     * lists inside a DataBean start empty.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Groups the two lists; nothing in this type relates an entry of one list to an entry of the
     * other.
     */
    public static class DataBean {

        /**
         * Initialized at construction so that reading and iterating work on an empty response. The
         * setter replaces this instance rather than adding to it, and passing null there brings
         * back the null case.
         */
        private List<StudentListBean> studentList=new ArrayList<>();
        /**
         * Same rule as studentList: empty by default and replaced wholesale by setTeachList.
         */
        private List<TeachListBean> teachList=new ArrayList<>();

        /**
         * Returns the live list, so adding to it changes this DataBean directly, with no setter
         * call.
         */
        public List<StudentListBean> getStudentList() {
            return studentList;
        }

        public void setStudentList(List<StudentListBean> studentList) {
            this.studentList = studentList;
        }

        /**
         * Returns the live list; an empty result means no entries were ever set or added, with no
         * way to tell those apart.
         */
        public List<TeachListBean> getTeachList() {
            return teachList;
        }

        public void setTeachList(List<TeachListBean> teachList) {
            this.teachList = teachList;
        }

        /**
         * One student entry of forty-five fields: four ints (bh, claid, graid, xqhid), the
         * userFamilyList, and forty Strings, id among them.
         */
        public static class StudentListBean{

            private String adaccount;
            private String archivesno;
            /**
             * bh, claid, graid and xqhid are primitive ints, so a record that never sets them
             * reads 0 for each; the String fields read null instead.
             */
            private int bh;
            private String bj;
            private String cardNo;
            private int claid;
            private String csrq;
            private String cym;
            private String dszybz;
            private String dzxx;
            private String graduateGoes;
            private int graid;
            private String hjdjyzgbm;
            private String hjdxxdz;
            private String hkszd;
            /**
             * id is a String here, while UserFamilyListBean and TeachListBean declare id as int,
             * so comparing ids across these types needs a conversion.
             */
            private String id;
            private String isDelete;
            private String jg;
            private String jgs;
            private String jtczd;
            private String loginid;
            private String lxdh;
            private String nc;
            private String pinyin;
            private String qgxtxjh;
            private String rxny;
            private String sfzjh;
            private String sfzjyxq;
            private String sxxfs;
            private String sxxjl;
            private String sysId;
            private String tc;
            private String txdz;
            private String xbm;
            private String xh;
            private String xjh;
            private String xm;
            private int xqhid;
            private String xxjl;
            private String xzz;
            private String ywxh;
            private String yzbm;
            private String zp;
            private String zydz;
            /**
             * Unlike the two lists in DataBean, this has no initializer, so it is null until
             * setUserFamilyList is called; iterate it only after a null check.
             */
            private List<UserFamilyListBean> userFamilyList;

            /**
             * Each getter in this class returns the field as stored; none trims, formats or
             * substitutes a default for null.
             */
            public String getAdaccount() {
                return adaccount;
            }

            public void setAdaccount(String adaccount) {
                this.adaccount = adaccount;
            }

            public String getArchivesno() {
                return archivesno;
            }

            public void setArchivesno(String archivesno) {
                this.archivesno = archivesno;
            }

            public int getBh() {
                return bh;
            }

            public void setBh(int bh) {
                this.bh = bh;
            }

            public String getBj() {
                return bj;
            }

            public void setBj(String bj) {
                this.bj = bj;
            }

            public String getCardNo() {
                return cardNo;
            }

            public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
            }

            public int getClaid() {
                return claid;
            }

            public void setClaid(int claid) {
                this.claid = claid;
            }

            public String getCsrq() {
                return csrq;
            }

            public void setCsrq(String csrq) {
                this.csrq = csrq;
            }

            public String getCym() {
                return cym;
            }

            public void setCym(String cym) {
                this.cym = cym;
            }

            public String getDszybz() {
                return dszybz;
            }

            public void setDszybz(String dszybz) {
                this.dszybz = dszybz;
            }

            public String getDzxx() {
                return dzxx;
            }

            public void setDzxx(String dzxx) {
                this.dzxx = dzxx;
            }

            public String getGraduateGoes() {
                return graduateGoes;
            }

            public void setGraduateGoes(String graduateGoes) {
                this.graduateGoes = graduateGoes;
            }

            public int getGraid() {
                return graid;
            }

            public void setGraid(int graid) {
                this.graid = graid;
            }

            public String getHjdjyzgbm() {
                return hjdjyzgbm;
            }

            public void setHjdjyzgbm(String hjdjyzgbm) {
                this.hjdjyzgbm = hjdjyzgbm;
            }

            public String getHjdxxdz() {
                return hjdxxdz;
            }

            public void setHjdxxdz(String hjdxxdz) {
                this.hjdxxdz = hjdxxdz;
            }

            public String getHkszd() {
                return hkszd;
            }

            public void setHkszd(String hkszd) {
                this.hkszd = hkszd;
            }

            /**
             * Returns null, not an empty string, for a record whose id was never set.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(String isDelete) {
                this.isDelete = isDelete;
            }

            public String getJg() {
                return jg;
            }

            public void setJg(String jg) {
                this.jg = jg;
            }

            public String getJgs() {
                return jgs;
            }

            public void setJgs(String jgs) {
                this.jgs = jgs;
            }

            public String getJtczd() {
                return jtczd;
            }

            public void setJtczd(String jtczd) {
                this.jtczd = jtczd;
            }

            public String getLoginid() {
                return loginid;
            }

            public void setLoginid(String loginid) {
                this.loginid = loginid;
            }

            public String getLxdh() {
                return lxdh;
            }

            public void setLxdh(String lxdh) {
                this.lxdh = lxdh;
            }

            public String getNc() {
                return nc;
            }

            public void setNc(String nc) {
                this.nc = nc;
            }

            public String getPinyin() {
                return pinyin;
            }

            public void setPinyin(String pinyin) {
                this.pinyin = pinyin;
            }

            public String getQgxtxjh() {
                return qgxtxjh;
            }

            public void setQgxtxjh(String qgxtxjh) {
                this.qgxtxjh = qgxtxjh;
            }

            public String getRxny() {
                return rxny;
            }

            public void setRxny(String rxny) {
                this.rxny = rxny;
            }

            public String getSfzjh() {
                return sfzjh;
            }

            public void setSfzjh(String sfzjh) {
                this.sfzjh = sfzjh;
            }

            public String getSfzjyxq() {
                return sfzjyxq;
            }

            public void setSfzjyxq(String sfzjyxq) {
                this.sfzjyxq = sfzjyxq;
            }

            public String getSxxfs() {
                return sxxfs;
            }

            public void setSxxfs(String sxxfs) {
                this.sxxfs = sxxfs;
            }

            public String getSxxjl() {
                return sxxjl;
            }

            public void setSxxjl(String sxxjl) {
                this.sxxjl = sxxjl;
            }

            public String getSysId() {
                return sysId;
            }

            public void setSysId(String sysId) {
                this.sysId = sysId;
            }

            public String getTc() {
                return tc;
            }

            public void setTc(String tc) {
                this.tc = tc;
            }

            public String getTxdz() {
                return txdz;
            }

            public void setTxdz(String txdz) {
                this.txdz = txdz;
            }

            public String getXbm() {
                return xbm;
            }

            public void setXbm(String xbm) {
                this.xbm = xbm;
            }

            public String getXh() {
                return xh;
            }

            public void setXh(String xh) {
                this.xh = xh;
            }

            public String getXjh() {
                return xjh;
            }

            public void setXjh(String xjh) {
                this.xjh = xjh;
            }

            public String getXm() {
                return xm;
            }

            public void setXm(String xm) {
                this.xm = xm;
            }

            public int getXqhid() {
                return xqhid;
            }

            public void setXqhid(int xqhid) {
                this.xqhid = xqhid;
            }

            public String getXxjl() {
                return xxjl;
            }

            public void setXxjl(String xxjl) {
                this.xxjl = xxjl;
            }

            public String getXzz() {
                return xzz;
            }

            public void setXzz(String xzz) {
                this.xzz = xzz;
            }

            public String getYwxh() {
                return ywxh;
            }

            public void setYwxh(String ywxh) {
                this.ywxh = ywxh;
            }

            public String getYzbm() {
                return yzbm;
            }

            public void setYzbm(String yzbm) {
                this.yzbm = yzbm;
            }

            public String getZp() {
                return zp;
            }

            public void setZp(String zp) {
                this.zp = zp;
            }

            public String getZydz() {
                return zydz;
            }

            public void setZydz(String zydz) {
                this.zydz = zydz;
            }

            /**
             * Returns the stored reference, so callers that edit it change this student's list
             * directly.
             */
            public List<UserFamilyListBean> getUserFamilyList() {
                return userFamilyList;
            }

            public void setUserFamilyList(List<UserFamilyListBean> userFamilyList) {
                this.userFamilyList = userFamilyList;
            }

            /**
             * One entry of a student's userFamilyList: ten fields, four ints (collectFlag, id,
             * isDefault, schId) and six Strings.
             */
            public static class UserFamilyListBean {

                /**
                 * bindType and bindUserid are Strings kept exactly as given, with no check that
                 * they match any other field.
                 */
                private String bindType;
                private String bindUserid;
                /**
                 * collectFlag is an int here and in TeachListBean, and an unset flag reads 0 in
                 * both.
                 */
                private int collectFlag;
                /**
                 * createTime is kept as a raw String; nothing here parses it, so any caller
                 * needing a time value must parse it first.
                 */
                private String createTime;
                private int id;
                /**
                 * isDefault is an int with no range check, so any value the setter receives is
                 * kept and an unset one reads 0.
                 */
                private int isDefault;
                private String nickName;
                private String phone;
                private int schId;
                private String userId;

                public int getCollectFlag() {
                    return collectFlag;
                }

                public void setCollectFlag(int collectFlag) {
                    this.collectFlag = collectFlag;
                }

                public String getBindType() {
                    return bindType;
                }

                public void setBindType(String bindType) {
                    this.bindType = bindType;
                }

                public String getBindUserid() {
                    return bindUserid;
                }

                public void setBindUserid(String bindUserid) {
                    this.bindUserid = bindUserid;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getIsDefault() {
                    return isDefault;
                }

                public void setIsDefault(int isDefault) {
                    this.isDefault = isDefault;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public int getSchId() {
                    return schId;
                }

                public void setSchId(int schId) {
                    this.schId = schId;
                }

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }
            }
        }


        /**
         * One teaching entry whose field names overlap those of AssociateClassBean.DataBean (bzr,
         * courseName, id, rkkchid, rkzxs, skbj, sknj, skrs, sysId, teaid). Here bzrdj and isNow
         * are Strings instead of Object. It adds collectFlag, teacherMobiel and teacherName, and
         * lacks className, gradeName, xqmc, rv and the Object-typed rk fields found there.
         */
        public static class TeachListBean {

            private int bzr;
            /**
             * A String here, so copying it into AssociateClassBean.DataBean's Object-typed bzrdj
             * needs no cast, but the reverse does.
             */
            private String bzrdj;
            private int collectFlag;
            private String courseName;
            private int id;
            private String isNow;
            /**
             * rkkchid, rkzxs, skbj, sknj and skrs are ints, so each reads 0 when never set.
             */
            private int rkkchid;
            private int rkzxs;
            private int skbj;
            private int sknj;
            private int skrs;
            private String sysId;
            private String teaid;
            /**
             * The field, getter and setter share the spelling teacherMobiel; renaming one without
             * the others breaks the getter and setter pairing that JavaBean-style tools rely on.
             */
            private String teacherMobiel;
            private String teacherName;

            /**
             * Returns 0 when no flag was ever set.
             */
            public int getCollectFlag() {
                return collectFlag;
            }

            public void setCollectFlag(int collectFlag) {
                this.collectFlag = collectFlag;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getTeacherMobiel() {
                return teacherMobiel;
            }

            public void setTeacherMobiel(String teacherMobiel) {
                this.teacherMobiel = teacherMobiel;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public int getBzr() {
                return bzr;
            }

            public void setBzr(int bzr) {
                this.bzr = bzr;
            }

            public String getBzrdj() {
                return bzrdj;
            }

            public void setBzrdj(String bzrdj) {
                this.bzrdj = bzrdj;
            }


            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Returns the String as stored, or null if it was never set.
             */
            public String getIsNow() {
                return isNow;
            }

            public void setIsNow(String isNow) {
                this.isNow = isNow;
            }

            public int getRkkchid() {
                return rkkchid;
            }

            public void setRkkchid(int rkkchid) {
                this.rkkchid = rkkchid;
            }

            public int getRkzxs() {
                return rkzxs;
            }

            public void setRkzxs(int rkzxs) {
                this.rkzxs = rkzxs;
            }

            public int getSkbj() {
                return skbj;
            }

            public void setSkbj(int skbj) {
                this.skbj = skbj;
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

            public String getSysId() {
                return sysId;
            }

            public void setSysId(String sysId) {
                this.sysId = sysId;
            }

            /**
             * teaid is a String here, as in AssociateClassBean.DataBean, so values from the two
             * can be compared with equals without conversion.
             */
            public String getTeaid() {
                return teaid;
            }

            public void setTeaid(String teaid) {
                this.teaid = teaid;
            }
        }
    }
}
