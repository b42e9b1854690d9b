/*
 * Holds a tree of plain data records nested four levels deep, with no behaviour beyond getters and
 * setters. ClassBean wraps an int returnCode, a String msg and a list of DataBean. Each DataBean
 * owns a list of Jcxx0102ListBean, each of those owns a list of Zxxx0200ListBean, each of those
 * owns a list of Zxxx0300ListBean, and each Zxxx0300ListBean holds one Zxjz0101Bean. Data is
 * reached only by walking down through the typed list fields; several same-named fields are a
 * typed List at one level and a bare Object at another, so only the typed ones can be walked
 * without casts. No setter validates or copies its argument, and no method requires another to be
 * called first.
 */
package com.ixsalio.http.model;

import java.util.List;

/**
 * Root of the tree and the only way into it: every inner record is reached through getData. No
 * field is initialised here, so a freshly built instance reports returnCode 0, msg null and data
 * null until the setters run.
 */
public class ClassBean {

    /**
     * A primitive int, so it starts at 0; an instance whose code was never assigned therefore
     * reads the same as one explicitly set to 0. Nothing in this class gives any value a meaning.
     */
    private int returnCode;
    /**
     * Null until setMsg is called. No rule in this class ties it to returnCode, so either one may
     * be set without the other.
     */
    private String msg;
    /**
     * The single link from the root to the nested records. It holds exactly the reference setData
     * received, which may be null, empty or shared with the caller.
     */
    private List<DataBean> data;

    /**
     * The getter and setter names follow the JavaBeans get/set pattern, so a tool that binds
     * properties by those names sees one property per pair. Renaming a method renames the property
     * such a tool looks for, even though the field itself keeps its name.
     */
    public int getReturnCode() {
        return returnCode;
    }

    /**
     * No range check is made: any int, negative or zero included, is stored and returned unchanged
     * by getReturnCode.
     */
    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this bean directly. Because nothing initialises the field, callers that
     * iterate should test for null first; for example, getData().size() throws
     * NullPointerException on a bean where setData was never called.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the reference as given, with no null check and no defensive copy, so later changes
     * the caller makes to that same list are visible through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * First level below the root. Its typed child list is jcxx0102List, while its zxxx0200List is
     * only an Object. Descending from here therefore goes through getJcxx0102List, and the
     * Zxxx0200ListBean records appear one level further down, inside each Jcxx0102ListBean.
     */
    public static class DataBean {

        /**
         * A String at this level and on the next three levels, but declared Object in
         * Zxjz0101Bean, so code handling sysId across levels cannot rely on a single type.
         */
        private String sysId;
        /**
         * A String here but an Object in Jcxx0102ListBean and Zxxx0300ListBean, so one typed
         * accessor cannot serve every level.
         */
        private String rv;
        /**
         * The int fields id, idParent and schid default to 0 when never set, so a zero cannot be
         * told apart from a missing value by reading it alone.
         */
        private int id;
        /**
         * Only an int is kept; nothing in this class checks that it matches the id of any other
         * record in the tree.
         */
        private int idParent;
        private int schid;
        /**
         * The String fields from here down to xqh are stored and returned as given; none is
         * trimmed, parsed or checked for format, and each is null until its setter runs.
         */
        private String xqfzrh;
        /**
         * Declared Object rather than String, so getXqczdh returns Object. A caller wanting text
         * must check the runtime type with instanceof before casting, or a wrong guess throws
         * ClassCastException.
         */
        private Object xqczdh;
        private String xqyzbm;
        private String xqlxdh;
        private String xqdz;
        private String xqmc;
        private String xqh;
        /**
         * Untyped at this level: whatever value is assigned is kept as is, with no element type
         * known to the compiler. The typed List of Zxxx0200ListBean lives on Jcxx0102ListBean
         * instead.
         */
        private Object zxxx0200List;
        private String defaultAdmin;
        /**
         * The typed link from this record to its children, and the only typed way further down
         * from DataBean; null until setJcxx0102List is called.
         */
        private List<Jcxx0102ListBean> jcxx0102List;

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        /**
         * Returns a String here, whereas Jcxx0102ListBean.getRv returns Object, so a value copied
         * between the two levels needs a cast or a conversion in one direction.
         */
        public String getRv() {
            return rv;
        }

        public void setRv(String rv) {
            this.rv = rv;
        }

        /**
         * Returns the untyped value. Casting it to List<Zxxx0200ListBean> is an unchecked cast,
         * because generic element types are erased at runtime, so a wrong element type only fails
         * later, when an element is read and cast.
         */
        public Object getZxxx0200List() {
            return zxxx0200List;
        }

        public void setZxxx0200List(Object zxxx0200List) {
            this.zxxx0200List = zxxx0200List;
        }

        /**
         * Returns 0 when setIdParent was never called, because the field is a primitive int.
         */
        public int getIdParent() {
            return idParent;
        }

        public void setIdParent(int idParent) {
            this.idParent = idParent;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getXqfzrh() {
            return xqfzrh;
        }

        public void setXqfzrh(String xqfzrh) {
            this.xqfzrh = xqfzrh;
        }

        public String getDefaultAdmin() {
            return defaultAdmin;
        }

        public void setDefaultAdmin(String defaultAdmin) {
            this.defaultAdmin = defaultAdmin;
        }

        public String getXqyzbm() {
            return xqyzbm;
        }

        public void setXqyzbm(String xqyzbm) {
            this.xqyzbm = xqyzbm;
        }

        public String getXqlxdh() {
            return xqlxdh;
        }

        public void setXqlxdh(String xqlxdh) {
            this.xqlxdh = xqlxdh;
        }

        /**
         * Returns Object, so callers must inspect the runtime type before use; the other
         * String-valued fields on this record need no such check.
         */
        public Object getXqczdh() {
            return xqczdh;
        }

        public void setXqczdh(Object xqczdh) {
            this.xqczdh = xqczdh;
        }

        public String getXqh() {
            return xqh;
        }

        public void setXqh(String xqh) {
            this.xqh = xqh;
        }

        public String getXqmc() {
            return xqmc;
        }

        public void setXqmc(String xqmc) {
            this.xqmc = xqmc;
        }

        public String getXqdz() {
            return xqdz;
        }

        public void setXqdz(String xqdz) {
            this.xqdz = xqdz;
        }

        public int getSchid() {
            return schid;
        }

        public void setSchid(int schid) {
            this.schid = schid;
        }

        /**
         * Returns the live list held by this record, so changes made through it alter the tree
         * directly; null if setJcxx0102List was never called.
         */
        public List<Jcxx0102ListBean> getJcxx0102List() {
            return jcxx0102List;
        }

        /**
         * Keeps the caller's list reference as is; the same list object can thus end up shared by
         * several DataBean instances if passed to each.
         */
        public void setJcxx0102List(List<Jcxx0102ListBean> jcxx0102List) {
            this.jcxx0102List = jcxx0102List;
        }

        /**
         * Second level. It has the same field names as DataBean, but the typing of two fields is
         * swapped: here jcxx0102List is an untyped Object and zxxx0200List is the typed list. The
         * tree therefore continues downward through getZxxx0200List.
         */
        public static class Jcxx0102ListBean {

            private String sysId;
            /**
             * Object here, against String on DataBean, so values read from this level cannot be
             * assigned to a String without a cast.
             */
            private Object rv;
            private int id;
            private int idParent;
            private int schid;
            private String xqfzrh;
            private Object xqczdh;
            private String xqyzbm;
            private String xqlxdh;
            private String xqdz;
            private String xqmc;
            private String xqh;
            /**
             * Untyped at this level, unlike DataBean's typed jcxx0102List; the value is stored and
             * returned with no element type known to the compiler.
             */
            private Object jcxx0102List;
            private String defaultAdmin;
            /**
             * The typed link to the third level; null until setZxxx0200List is called.
             */
            private List<Zxxx0200ListBean> zxxx0200List;

            public String getSysId() {
                return sysId;
            }

            public void setSysId(String sysId) {
                this.sysId = sysId;
            }

            /**
             * Returns Object. If the stored value happens to be a String, it still needs an
             * explicit cast before String methods can be called on it.
             */
            public Object getRv() {
                return rv;
            }

            public void setRv(Object rv) {
                this.rv = rv;
            }

            public int getIdParent() {
                return idParent;
            }

            public void setIdParent(int idParent) {
                this.idParent = idParent;
            }

            /**
             * Returns Object, so code written against DataBean.getJcxx0102List, which returns a
             * typed List, does not compile when moved to this class unchanged; it needs a cast.
             */
            public Object getJcxx0102List() {
                return jcxx0102List;
            }

            public void setJcxx0102List(Object jcxx0102List) {
                this.jcxx0102List = jcxx0102List;
            }

            /**
             * Returns 0 when never set; the int id at this level is independent of the parent's
             * id, and nothing here links the two.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getXqfzrh() {
                return xqfzrh;
            }

            public void setXqfzrh(String xqfzrh) {
                this.xqfzrh = xqfzrh;
            }

            public String getDefaultAdmin() {
                return defaultAdmin;
            }

            public void setDefaultAdmin(String defaultAdmin) {
                this.defaultAdmin = defaultAdmin;
            }

            public String getXqyzbm() {
                return xqyzbm;
            }

            public void setXqyzbm(String xqyzbm) {
                this.xqyzbm = xqyzbm;
            }

            public String getXqlxdh() {
                return xqlxdh;
            }

            public void setXqlxdh(String xqlxdh) {
                this.xqlxdh = xqlxdh;
            }

            public Object getXqczdh() {
                return xqczdh;
            }

            public void setXqczdh(Object xqczdh) {
                this.xqczdh = xqczdh;
            }

            public String getXqh() {
                return xqh;
            }

            public void setXqh(String xqh) {
                this.xqh = xqh;
            }

            public String getXqmc() {
                return xqmc;
            }

            public void setXqmc(String xqmc) {
                this.xqmc = xqmc;
            }

            public String getXqdz() {
                return xqdz;
            }

            public void setXqdz(String xqdz) {
                this.xqdz = xqdz;
            }

            public int getSchid() {
                return schid;
            }

            public void setSchid(int schid) {
                this.schid = schid;
            }

            /**
             * Returns the live typed list, so elements added through the result become children of
             * this record; null when unset.
             */
            public List<Zxxx0200ListBean> getZxxx0200List() {
                return zxxx0200List;
            }

            /**
             * Stores the reference without copying, so the caller and this record share one list
             * from then on.
             */
            public void setZxxx0200List(List<Zxxx0200ListBean> zxxx0200List) {
                this.zxxx0200List = zxxx0200List;
            }


            /**
             * Third level. Unlike the two levels above, it has no idParent, schid or defaultAdmin.
             * It carries xqhid, gradeName, nj, isNow, semesterID, stujb and term, plus the typed
             * zxxx0300List that leads to the fourth level.
             */
            public static class Zxxx0200ListBean {

                private String sysId;
                /**
                 * A String here, as on DataBean, while the levels just above and below declare rv
                 * as Object.
                 */
                private String rv;
                private int id;
                /**
                 * An int that also appears as an int on Zxxx0300ListBean and Zxjz0101Bean. Nothing
                 * here keeps the values on different levels equal, and each defaults to 0 on its
                 * own.
                 */
                private int xqhid;
                /**
                 * A String at this level but an Object on Zxxx0300ListBean, so the two cannot be
                 * compared with a plain String method without first checking the child's runtime
                 * type.
                 */
                private String gradeName;
                private String nj;
                /**
                 * Kept as a String, not a boolean, so any text, or null, can be stored. Compare it
                 * with equals rather than ==, because == compares references and can report two
                 * equal strings as different.
                 */
                private String isNow;
                /**
                 * Object here while Zxxx0300ListBean declares semesterID as int. The child's value
                 * is always a number defaulting to 0; this one may be null or any type.
                 */
                private Object semesterID;

                /**
                 * stujb and term are untyped and stored exactly as assigned; callers must check
                 * the runtime type before casting either.
                 */
                private Object stujb;
                private Object term;
                /**
                 * The typed link to the fourth level; null until setZxxx0300List is called.
                 */
                private List<Zxxx0300ListBean> zxxx0300List;

                public String getSysId() {
                    return sysId;
                }

                public void setSysId(String sysId) {
                    this.sysId = sysId;
                }

                /**
                 * Returns the String rv of this level; on the fourth level the same name returns
                 * Object.
                 */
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

                public String getGradeName() {
                    return gradeName;
                }

                public void setGradeName(String gradeName) {
                    this.gradeName = gradeName;
                }

                /**
                 * Returns null when never set, so getIsNow().equals(x) throws NullPointerException
                 * in that case, while x.equals(getIsNow()) with a non-null x simply yields false.
                 */
                public String getIsNow() {
                    return isNow;
                }

                public void setIsNow(String isNow) {
                    this.isNow = isNow;
                }

                public String getNj() {
                    return nj;
                }

                public void setNj(String nj) {
                    this.nj = nj;
                }

                /**
                 * Returns 0 when setXqhid was never called, the same default as the xqhid fields
                 * on the two levels below.
                 */
                public int getXqhid() {
                    return xqhid;
                }

                public void setXqhid(int xqhid) {
                    this.xqhid = xqhid;
                }

                /**
                 * Returns Object. Turning it into an int needs a runtime check, for example
                 * testing instanceof Number and then calling intValue(). The int-typed
                 * getSemesterID on the next level needs no such step.
                 */
                public Object getSemesterID() {
                    return semesterID;
                }

                public void setSemesterID(Object semesterID) {
                    this.semesterID = semesterID;
                }

                public Object getStujb() {
                    return stujb;
                }

                public void setStujb(Object stujb) {
                    this.stujb = stujb;
                }

                public Object getTerm() {
                    return term;
                }

                public void setTerm(Object term) {
                    this.term = term;
                }

                /**
                 * Returns the live list of fourth-level records held by this record, with no copy;
                 * null when unset.
                 */
                public List<Zxxx0300ListBean> getZxxx0300List() {
                    return zxxx0300List;
                }

                public void setZxxx0300List(List<Zxxx0300ListBean> zxxx0300List) {
                    this.zxxx0300List = zxxx0300List;
                }

                /**
                 * Fourth level and the last list level: it has no child list and instead holds one
                 * Zxjz0101Bean through zxjz0101. Its fields mix ints (id, graid, classroomId, bh,
                 * xqhid, semesterID), Strings and untyped Objects, each stored exactly as the
                 * setter receives it.
                 */
                public static class Zxxx0300ListBean {

                    private String sysId;
                    /**
                     * Object here, against String on the level above, so moving rv between the two
                     * levels needs a cast or a conversion.
                     */
                    private Object rv;
                    private int id;
                    private String bzrgh;
                    /**
                     * An int defaulting to 0; nothing in this class links it to the id of the
                     * enclosing Zxxx0200ListBean, even though both are ints.
                     */
                    private int graid;
                    private String bj;
                    /**
                     * The same String-typed flag as on the third level; the two copies are
                     * independent and may differ.
                     */
                    private String isNow;
                    /**
                     * The Object-typed fields wllx, sfssmzsyjxb and edrs accept any value, so a
                     * caller cannot know from the declared type whether a number, a string or null
                     * comes back.
                     */
                    private Object wllx;
                    private String byrq;
                    private Object sfssmzsyjxb;
                    private String syjxmsm;
                    private Object edrs;
                    /**
                     * classroomId and bh are ints, so both read 0 when never assigned.
                     */
                    private int classroomId;
                    private int bh;
                    private String jbny;
                    private Object fbzrgh;
                    private Object jxbzrgh;
                    private String bzxh;
                    private String bjrych;
                    private String xz;
                    private String bjlxm;
                    private int xqhid;
                    /**
                     * An int here, so getSemesterID never returns null, unlike the Object-typed
                     * field of the same name one level up.
                     */
                    private int semesterID;
                    /**
                     * classCode, gradeName and studentNum are untyped. If studentNum holds a
                     * number, it is returned boxed, so arithmetic on it needs a cast such as
                     * ((Number) value).intValue() after a type check.
                     */
                    private Object classCode;
                    private Object gradeName;
                    private Object studentNum;
                    /**
                     * A single nested record rather than a list; null until setZxjz0101 is called,
                     * so getZxjz0101().getXqhid() throws NullPointerException on an unset record.
                     */
                    private Zxjz0101Bean zxjz0101;

                    public String getSysId() {
                        return sysId;
                    }

                    public void setSysId(String sysId) {
                        this.sysId = sysId;
                    }

                    /**
                     * Returns Object; there is no String-typed classCode on any level of this tree
                     * to fall back on.
                     */
                    public Object getClassCode() {
                        return classCode;
                    }

                    public void setClassCode(Object classCode) {
                        this.classCode = classCode;
                    }

                    public Object getRv() {
                        return rv;
                    }

                    public void setRv(Object rv) {
                        this.rv = rv;
                    }

                    /**
                     * Returns Object, whereas the parent Zxxx0200ListBean returns a String for the
                     * same property name.
                     */
                    public Object getGradeName() {
                        return gradeName;
                    }

                    public void setGradeName(Object gradeName) {
                        this.gradeName = gradeName;
                    }

                    /**
                     * Returns whatever was stored, boxed if it is a number. Because the declared
                     * type is Object, the compiler cannot check arithmetic or comparisons on it.
                     */
                    public Object getStudentNum() {
                        return studentNum;
                    }

                    public void setStudentNum(Object studentNum) {
                        this.studentNum = studentNum;
                    }

                    /**
                     * Returns the stored instance, not a copy, so setters called on the result
                     * change what this record holds.
                     */
                    public Zxjz0101Bean getZxjz0101() {
                        return zxjz0101;
                    }

                    /**
                     * Keeps the given reference; passing one Zxjz0101Bean to several records makes
                     * them all share it, so a change through one is seen by all.
                     */
                    public void setZxjz0101(Zxjz0101Bean zxjz0101) {
                        this.zxjz0101 = zxjz0101;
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

                    /**
                     * Returns 0 when unset; graid is a plain int with no range check.
                     */
                    public int getGraid() {
                        return graid;
                    }

                    public void setGraid(int graid) {
                        this.graid = graid;
                    }

                    public String getBj() {
                        return bj;
                    }

                    public void setBj(String bj) {
                        this.bj = bj;
                    }

                    public String getIsNow() {
                        return isNow;
                    }

                    public void setIsNow(String isNow) {
                        this.isNow = isNow;
                    }

                    public Object getWllx() {
                        return wllx;
                    }

                    public void setWllx(Object wllx) {
                        this.wllx = wllx;
                    }

                    public String getByrq() {
                        return byrq;
                    }

                    public void setByrq(String byrq) {
                        this.byrq = byrq;
                    }

                    public Object getSfssmzsyjxb() {
                        return sfssmzsyjxb;
                    }

                    public void setSfssmzsyjxb(Object sfssmzsyjxb) {
                        this.sfssmzsyjxb = sfssmzsyjxb;
                    }

                    public String getSyjxmsm() {
                        return syjxmsm;
                    }

                    public void setSyjxmsm(String syjxmsm) {
                        this.syjxmsm = syjxmsm;
                    }

                    public Object getEdrs() {
                        return edrs;
                    }

                    public void setEdrs(Object edrs) {
                        this.edrs = edrs;
                    }

                    public int getClassroomId() {
                        return classroomId;
                    }

                    public void setClassroomId(int classroomId) {
                        this.classroomId = classroomId;
                    }

                    public int getBh() {
                        return bh;
                    }

                    public void setBh(int bh) {
                        this.bh = bh;
                    }

                    public String getJbny() {
                        return jbny;
                    }

                    public void setJbny(String jbny) {
                        this.jbny = jbny;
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

                    public String getBzxh() {
                        return bzxh;
                    }

                    public void setBzxh(String bzxh) {
                        this.bzxh = bzxh;
                    }

                    public String getBjrych() {
                        return bjrych;
                    }

                    public void setBjrych(String bjrych) {
                        this.bjrych = bjrych;
                    }

                    public String getXz() {
                        return xz;
                    }

                    public void setXz(String xz) {
                        this.xz = xz;
                    }

                    public String getBjlxm() {
                        return bjlxm;
                    }

                    public void setBjlxm(String bjlxm) {
                        this.bjlxm = bjlxm;
                    }

                    public int getXqhid() {
                        return xqhid;
                    }

                    public void setXqhid(int xqhid) {
                        this.xqhid = xqhid;
                    }

                    /**
                     * Always returns an int, 0 by default, so callers cannot tell an unset value
                     * from a real 0.
                     */
                    public int getSemesterID() {
                        return semesterID;
                    }

                    public void setSemesterID(int semesterID) {
                        this.semesterID = semesterID;
                    }

                    /**
                     * Innermost record, with no children of its own. xqhid is its only int field
                     * and every other field is declared Object, so each getter except getXqhid
                     * returns Object and returns null unless its setter was called.
                     */
                    public static class Zxjz0101Bean {

                        /**
                         * Object here as on two of the upper levels; on DataBean and
                         * Zxxx0200ListBean rv is a String.
                         */
                        private Object rv;
                        /**
                         * Object here, while DataBean, Jcxx0102ListBean, Zxxx0200ListBean and
                         * Zxxx0300ListBean all keep id as an int. Comparing this id with one of
                         * those needs a type check and a cast to Number first.
                         */
                        private Object id;
                        private Object isDelete;
                        private Object loginid;
                        private Object phopath;
                        private Object headUrl;
                        /**
                         * The only field in this record that cannot be null; it defaults to 0,
                         * matching the xqhid defaults on the third and fourth levels.
                         */
                        private int xqhid;
                        private Object mqgzxq;
                        private Object jg;
                        private Object xm;
                        private Object xmpy;
                        private Object xxm;
                        private Object wubi;
                        private Object nc;
                        private Object cardNo;
                        private Object sfzjlxm;
                        private Object sfzjh;
                        private Object sfzjyxq;
                        private Object xbm;
                        private Object hyzkm;
                        private Object csrq;
                        private Object csxwm;
                        private Object qdsj;
                        private Object xwqdsj;
                        private Object gjdqm;
                        private Object mzm;
                        private Object zzmmm;
                        private Object csxlm;
                        private Object xzz;
                        private Object xzzwinfo;
                        private Object txdz;
                        private Object yzbm;
                        private Object zy;
                        private Object pthdj;
                        private Object jtzz;
                        private Object jjlxr;
                        private Object jkzkm;
                        private Object shpz;
                        private Object jgh;
                        private Object sjhm;
                        private Object zp;
                        private Object gzny;
                        private Object pinyin;
                        private Object lxny;
                        private Object cjny;
                        private Object cjxk;
                        private Object bzlbm;
                        private Object dabh;
                        private Object dawb;
                        private Object jszgzlx;
                        private Object lxrdh;
                        private Object shbj;
                        private Object hdcginfo;
                        private Object gzjlinfo;
                        private Object zhxlinfo;
                        private Object zcinfo;
                        private Object shjzinfo;
                        private Object csdm;
                        private Object cym;
                        private Object hkszd;
                        private Object hkxzm;
                        private Object dzxx;
                        /**
                         * Object here, unlike the String sysId on the four list levels, so code
                         * that handles sysId as text on those levels needs a cast or a conversion
                         * for this record.
                         */
                        private Object sysId;
                        private Object archivesno;
                        private Object gatqwm;
                        private Object jszgzdm;
                        private Object jszgzxklb;
                        private Object lxdh;
                        private Object tc;
                        private Object xyzjm;
                        private Object ywxm;
                        private Object zydz;

                        /**
                         * Returns Object. Calling toString on it throws NullPointerException when
                         * unset, while String.valueOf on the same null value yields the
                         * four-letter text null instead of failing.
                         */
                        public Object getSysId() {
                            return sysId;
                        }

                        public void setSysId(Object sysId) {
                            this.sysId = sysId;
                        }

                        public Object getPhopath() {
                            return phopath;
                        }

                        public void setPhopath(Object phopath) {
                            this.phopath = phopath;
                        }

                        public Object getPinyin() {
                            return pinyin;
                        }

                        public void setPinyin(Object pinyin) {
                            this.pinyin = pinyin;
                        }

                        public Object getWubi() {
                            return wubi;
                        }

                        public void setWubi(Object wubi) {
                            this.wubi = wubi;
                        }

                        public Object getRv() {
                            return rv;
                        }

                        public void setRv(Object rv) {
                            this.rv = rv;
                        }

                        /**
                         * Accepts and returns any type. For example, after setId("7") getId
                         * returns a String, while after setId(7) it returns an Integer; equals
                         * treats those two results as unequal.
                         */
                        public Object getId() {
                            return id;
                        }

                        /**
                         * No check ties the argument to any numeric form, so the type stored here
                         * depends only on what the caller passes.
                         */
                        public void setId(Object id) {
                            this.id = id;
                        }

                        public Object getHyzkm() {
                            return hyzkm;
                        }

                        public void setHyzkm(Object hyzkm) {
                            this.hyzkm = hyzkm;
                        }

                        public Object getZzmmm() {
                            return zzmmm;
                        }

                        public void setZzmmm(Object zzmmm) {
                            this.zzmmm = zzmmm;
                        }

                        public Object getJkzkm() {
                            return jkzkm;
                        }

                        public void setJkzkm(Object jkzkm) {
                            this.jkzkm = jkzkm;
                        }

                        public Object getXyzjm() {
                            return xyzjm;
                        }

                        public void setXyzjm(Object xyzjm) {
                            this.xyzjm = xyzjm;
                        }

                        public Object getYwxm() {
                            return ywxm;
                        }

                        public void setYwxm(Object ywxm) {
                            this.ywxm = ywxm;
                        }

                        public Object getMzm() {
                            return mzm;
                        }

                        public void setMzm(Object mzm) {
                            this.mzm = mzm;
                        }

                        public Object getGatqwm() {
                            return gatqwm;
                        }

                        public void setGatqwm(Object gatqwm) {
                            this.gatqwm = gatqwm;
                        }

                        public Object getJgh() {
                            return jgh;
                        }

                        public void setJgh(Object jgh) {
                            this.jgh = jgh;
                        }

                        public Object getJtzz() {
                            return jtzz;
                        }

                        public void setJtzz(Object jtzz) {
                            this.jtzz = jtzz;
                        }

                        public Object getCsxlm() {
                            return csxlm;
                        }

                        public void setCsxlm(Object csxlm) {
                            this.csxlm = csxlm;
                        }

                        public Object getZy() {
                            return zy;
                        }

                        public void setZy(Object zy) {
                            this.zy = zy;
                        }

                        public Object getDzxx() {
                            return dzxx;
                        }

                        public void setDzxx(Object dzxx) {
                            this.dzxx = dzxx;
                        }

                        public Object getZydz() {
                            return zydz;
                        }

                        public void setZydz(Object zydz) {
                            this.zydz = zydz;
                        }

                        public Object getXbm() {
                            return xbm;
                        }

                        public void setXbm(Object xbm) {
                            this.xbm = xbm;
                        }

                        public Object getCym() {
                            return cym;
                        }

                        public void setCym(Object cym) {
                            this.cym = cym;
                        }

                        public Object getCsrq() {
                            return csrq;
                        }

                        public void setCsrq(Object csrq) {
                            this.csrq = csrq;
                        }

                        public Object getCsdm() {
                            return csdm;
                        }

                        public void setCsdm(Object csdm) {
                            this.csdm = csdm;
                        }

                        public Object getJg() {
                            return jg;
                        }

                        public void setJg(Object jg) {
                            this.jg = jg;
                        }

                        public Object getHdcginfo() {
                            return hdcginfo;
                        }

                        public void setHdcginfo(Object hdcginfo) {
                            this.hdcginfo = hdcginfo;
                        }

                        public Object getZhxlinfo() {
                            return zhxlinfo;
                        }

                        public void setZhxlinfo(Object zhxlinfo) {
                            this.zhxlinfo = zhxlinfo;
                        }

                        public Object getJjlxr() {
                            return jjlxr;
                        }

                        public void setJjlxr(Object jjlxr) {
                            this.jjlxr = jjlxr;
                        }

                        public Object getLxrdh() {
                            return lxrdh;
                        }

                        public void setLxrdh(Object lxrdh) {
                            this.lxrdh = lxrdh;
                        }

                        public Object getShbj() {
                            return shbj;
                        }

                        public void setShbj(Object shbj) {
                            this.shbj = shbj;
                        }

                        public Object getShpz() {
                            return shpz;
                        }

                        public void setShpz(Object shpz) {
                            this.shpz = shpz;
                        }

                        public Object getMqgzxq() {
                            return mqgzxq;
                        }

                        public void setMqgzxq(Object mqgzxq) {
                            this.mqgzxq = mqgzxq;
                        }

                        public Object getXm() {
                            return xm;
                        }

                        public void setXm(Object xm) {
                            this.xm = xm;
                        }

                        public Object getNc() {
                            return nc;
                        }

                        public void setNc(Object nc) {
                            this.nc = nc;
                        }

                        public Object getXmpy() {
                            return xmpy;
                        }

                        public void setXmpy(Object xmpy) {
                            this.xmpy = xmpy;
                        }

                        public Object getCardNo() {
                            return cardNo;
                        }

                        public void setCardNo(Object cardNo) {
                            this.cardNo = cardNo;
                        }

                        public Object getLoginid() {
                            return loginid;
                        }

                        public void setLoginid(Object loginid) {
                            this.loginid = loginid;
                        }

                        /**
                         * Returns Object rather than a boolean, so a caller must check whether the
                         * value is a Boolean, a number or a string before deciding anything from
                         * it.
                         */
                        public Object getIsDelete() {
                            return isDelete;
                        }

                        /**
                         * Stores any value, null included; nothing here restricts it to a
                         * flag-like type.
                         */
                        public void setIsDelete(Object isDelete) {
                            this.isDelete = isDelete;
                        }

                        public Object getGjdqm() {
                            return gjdqm;
                        }

                        public void setGjdqm(Object gjdqm) {
                            this.gjdqm = gjdqm;
                        }

                        public Object getSfzjlxm() {
                            return sfzjlxm;
                        }

                        public void setSfzjlxm(Object sfzjlxm) {
                            this.sfzjlxm = sfzjlxm;
                        }

                        /**
                         * Returns Object, like the other fields of this record; the caller must
                         * check the runtime type before using the value as text.
                         */
                        public Object getSfzjh() {
                            return sfzjh;
                        }

                        public void setSfzjh(Object sfzjh) {
                            this.sfzjh = sfzjh;
                        }

                        public Object getXzz() {
                            return xzz;
                        }

                        public void setXzz(Object xzz) {
                            this.xzz = xzz;
                        }

                        /**
                         * Returns the stored Object unchanged; nothing here checks or normalises
                         * its form.
                         */
                        public Object getHeadUrl() {
                            return headUrl;
                        }

                        public void setHeadUrl(Object headUrl) {
                            this.headUrl = headUrl;
                        }

                        public Object getQdsj() {
                            return qdsj;
                        }

                        public void setQdsj(Object qdsj) {
                            this.qdsj = qdsj;
                        }

                        public Object getCsxwm() {
                            return csxwm;
                        }

                        public void setCsxwm(Object csxwm) {
                            this.csxwm = csxwm;
                        }

                        public Object getXwqdsj() {
                            return xwqdsj;
                        }

                        public void setXwqdsj(Object xwqdsj) {
                            this.xwqdsj = xwqdsj;
                        }

                        public Object getGzny() {
                            return gzny;
                        }

                        public void setGzny(Object gzny) {
                            this.gzny = gzny;
                        }

                        public Object getLxny() {
                            return lxny;
                        }

                        public void setLxny(Object lxny) {
                            this.lxny = lxny;
                        }

                        public Object getCjny() {
                            return cjny;
                        }

                        public void setCjny(Object cjny) {
                            this.cjny = cjny;
                        }

                        public Object getCjxk() {
                            return cjxk;
                        }

                        public void setCjxk(Object cjxk) {
                            this.cjxk = cjxk;
                        }

                        public Object getBzlbm() {
                            return bzlbm;
                        }

                        public void setBzlbm(Object bzlbm) {
                            this.bzlbm = bzlbm;
                        }

                        public Object getDabh() {
                            return dabh;
                        }

                        public void setDabh(Object dabh) {
                            this.dabh = dabh;
                        }

                        public Object getDawb() {
                            return dawb;
                        }

                        public void setDawb(Object dawb) {
                            this.dawb = dawb;
                        }

                        public Object getSjhm() {
                            return sjhm;
                        }

                        public void setSjhm(Object sjhm) {
                            this.sjhm = sjhm;
                        }

                        public Object getPthdj() {
                            return pthdj;
                        }

                        public void setPthdj(Object pthdj) {
                            this.pthdj = pthdj;
                        }

                        public Object getJszgzlx() {
                            return jszgzlx;
                        }

                        public void setJszgzlx(Object jszgzlx) {
                            this.jszgzlx = jszgzlx;
                        }

                        public Object getJszgzdm() {
                            return jszgzdm;
                        }

                        public void setJszgzdm(Object jszgzdm) {
                            this.jszgzdm = jszgzdm;
                        }

                        public Object getJszgzxklb() {
                            return jszgzxklb;
                        }

                        public void setJszgzxklb(Object jszgzxklb) {
                            this.jszgzxklb = jszgzxklb;
                        }

                        public Object getGzjlinfo() {
                            return gzjlinfo;
                        }

                        public void setGzjlinfo(Object gzjlinfo) {
                            this.gzjlinfo = gzjlinfo;
                        }

                        public Object getZcinfo() {
                            return zcinfo;
                        }

                        public void setZcinfo(Object zcinfo) {
                            this.zcinfo = zcinfo;
                        }

                        public Object getXzzwinfo() {
                            return xzzwinfo;
                        }

                        public void setXzzwinfo(Object xzzwinfo) {
                            this.xzzwinfo = xzzwinfo;
                        }

                        public Object getShjzinfo() {
                            return shjzinfo;
                        }

                        public void setShjzinfo(Object shjzinfo) {
                            this.shjzinfo = shjzinfo;
                        }

                        public Object getHkszd() {
                            return hkszd;
                        }

                        public void setHkszd(Object hkszd) {
                            this.hkszd = hkszd;
                        }

                        public Object getHkxzm() {
                            return hkxzm;
                        }

                        public void setHkxzm(Object hkxzm) {
                            this.hkxzm = hkxzm;
                        }

                        public Object getArchivesno() {
                            return archivesno;
                        }

                        public void setArchivesno(Object archivesno) {
                            this.archivesno = archivesno;
                        }

                        public Object getXxm() {
                            return xxm;
                        }

                        public void setXxm(Object xxm) {
                            this.xxm = xxm;
                        }

                        public Object getZp() {
                            return zp;
                        }

                        public void setZp(Object zp) {
                            this.zp = zp;
                        }

                        public Object getSfzjyxq() {
                            return sfzjyxq;
                        }

                        public void setSfzjyxq(Object sfzjyxq) {
                            this.sfzjyxq = sfzjyxq;
                        }

                        /**
                         * The only getter in this record with a primitive return type, so it
                         * returns 0 instead of null when unset.
                         */
                        public int getXqhid() {
                            return xqhid;
                        }

                        /**
                         * Any int is accepted; no range check is made, and nothing compares it
                         * with the xqhid of the enclosing records.
                         */
                        public void setXqhid(int xqhid) {
                            this.xqhid = xqhid;
                        }

                        public Object getTc() {
                            return tc;
                        }

                        public void setTc(Object tc) {
                            this.tc = tc;
                        }

                        public Object getLxdh() {
                            return lxdh;
                        }

                        public void setLxdh(Object lxdh) {
                            this.lxdh = lxdh;
                        }

                        public Object getTxdz() {
                            return txdz;
                        }

                        public void setTxdz(Object txdz) {
                            this.txdz = txdz;
                        }

                        /**
                         * Returns the stored Object as is; like every other Object getter here, it
                         * yields null until setYzbm is called.
                         */
                        public Object getYzbm() {
                            return yzbm;
                        }

                        /**
                         * Stores the given reference with no type check, so later reads return
                         * exactly the same object that was passed in.
                         */
                        public void setYzbm(Object yzbm) {
                            this.yzbm = yzbm;
                        }
                    }
                }
            }

        }
    }
}
