/*
 * Models a response whose data is a three-level tree: a list of DataBean entries, each holding a
 * list of Zxxx0200ListBean entries, each of which holds a list of Zxxx0300ListBean entries. The
 * top level implements the picker library's IPickerViewData, so a list of DataBean can be handed
 * to a picker directly, with each entry labelled by its xqmc string. The two lower levels are
 * plain holders reached only through their parent's getter. No method validates or copies
 * anything: lists are null until set, and getters return the stored reference itself.
 */
package com.ixsalio.http.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * msg, returnCode and data sit side by side with no link enforced between them; nothing here
 * checks returnCode before data is read, so callers must handle a null data list.
 */
public class SchoolAreaClassBean {

    private String msg;
    /**
     * Defaults to 0 when never set, which cannot be told apart from a real code of 0.
     */
    private int returnCode;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Only this level implements IPickerViewData, so only it supplies its own picker text; the
     * nested levels have no getPickerViewText.
     */
    public static class DataBean implements IPickerViewData{

        private String defaultAdmin;
        private int id;
        private String rv;
        private int schid;
        private String sysId;
        private String xqdz;
        private String xqfzrh;
        private String xqh;
        private String xqlxdh;
        private String xqmc;
        private String xqyzbm;
        /**
         * Null until set, so iterating it after a response that leaves it out needs a null check
         * first.
         */
        private List<Zxxx0200ListBean> zxxx0200List;

        public String getDefaultAdmin() {
            return defaultAdmin;
        }

        public void setDefaultAdmin(String defaultAdmin) {
            this.defaultAdmin = defaultAdmin;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRv() {
            return rv;
        }

        public void setRv(String rv) {
            this.rv = rv;
        }

        public int getSchid() {
            return schid;
        }

        public void setSchid(int schid) {
            this.schid = schid;
        }

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        public String getXqdz() {
            return xqdz;
        }

        public void setXqdz(String xqdz) {
            this.xqdz = xqdz;
        }

        public String getXqfzrh() {
            return xqfzrh;
        }

        public void setXqfzrh(String xqfzrh) {
            this.xqfzrh = xqfzrh;
        }

        public String getXqh() {
            return xqh;
        }

        public void setXqh(String xqh) {
            this.xqh = xqh;
        }

        public String getXqlxdh() {
            return xqlxdh;
        }

        public void setXqlxdh(String xqlxdh) {
            this.xqlxdh = xqlxdh;
        }

        public String getXqmc() {
            return xqmc;
        }

        public void setXqmc(String xqmc) {
            this.xqmc = xqmc;
        }

        public String getXqyzbm() {
            return xqyzbm;
        }

        public void setXqyzbm(String xqyzbm) {
            this.xqyzbm = xqyzbm;
        }

        /**
         * Returns the stored list itself, possibly null; replacing it through the setter swaps out
         * this entry's whole second level.
         */
        public List<Zxxx0200ListBean> getZxxx0200List() {
            return zxxx0200List;
        }

        public void setZxxx0200List(List<Zxxx0200ListBean> zxxx0200List) {
            this.zxxx0200List = zxxx0200List;
        }

        /**
         * Returns xqmc unchanged, so whatever text is stored there becomes the label. If xqmc was
         * never set, this returns null and the picker receives null as the label. Changing what
         * this returns changes the label of each entry wherever it is shown through this
         * interface.
         */
        @Override
        public String getPickerViewText() {
            return xqmc;
        }

        /**
         * Second level of the tree: each instance is an element of a DataBean's zxxx0200List and
         * owns its own zxxx0300List.
         */
        public static class Zxxx0200ListBean {

            private String gradeName;
            private int id;
            private String isNow;
            private String nj;
            private String sysId;
            /**
             * This level and the third both carry an xqhid int alongside their own id, and nothing
             * here checks that the values agree between levels.
             */
            private int xqhid;
            /**
             * Null until set, and getZxxx0300List returns the same reference, so edits made
             * through the getter change this entry's list.
             */
            private List<Zxxx0300ListBean> zxxx0300List;

            public String getGradeName() {
                return gradeName;
            }

            public void setGradeName(String gradeName) {
                this.gradeName = gradeName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public String getSysId() {
                return sysId;
            }

            public void setSysId(String sysId) {
                this.sysId = sysId;
            }

            public int getXqhid() {
                return xqhid;
            }

            public void setXqhid(int xqhid) {
                this.xqhid = xqhid;
            }

            public List<Zxxx0300ListBean> getZxxx0300List() {
                return zxxx0300List;
            }

            public void setZxxx0300List(List<Zxxx0300ListBean> zxxx0300List) {
                this.zxxx0300List = zxxx0300List;
            }

            /**
             * Third and innermost level: each instance is an element of a Zxxx0200ListBean's
             * zxxx0300List and holds no further list.
             */
            public static class Zxxx0300ListBean {

                /**
                 * bh, graid, id and xqhid are ints that read as 0 when never set; bj, bzrgh, isNow
                 * and sysId are Strings that read as null.
                 */
                private int bh;
                private String bj;
                private String bzrgh;
                private int graid;
                private int id;
                private String isNow;
                private String sysId;
                private int xqhid;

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

                public String getBzrgh() {
                    return bzrgh;
                }

                public void setBzrgh(String bzrgh) {
                    this.bzrgh = bzrgh;
                }

                public int getGraid() {
                    return graid;
                }

                public void setGraid(int graid) {
                    this.graid = graid;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getIsNow() {
                    return isNow;
                }

                public void setIsNow(String isNow) {
                    this.isNow = isNow;
                }

                public String getSysId() {
                    return sysId;
                }

                public void setSysId(String sysId) {
                    this.sysId = sysId;
                }

                public int getXqhid() {
                    return xqhid;
                }

                public void setXqhid(int xqhid) {
                    this.xqhid = xqhid;
                }
            }
        }
    }
}
