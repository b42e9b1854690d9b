/*
 * Holds one integer collection type with a getter and setter.
 */
package zzxx.bean;

public class CourseCollectionBean {
    //收藏类型
    private int collectType;

    public int getCollectType() {
        return collectType;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }
}
