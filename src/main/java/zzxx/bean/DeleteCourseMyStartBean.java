/*
 * Carries one page-position string. The two constants supply the values MY_START and MY_TOPIC, but
 * the setter and constructor accept any string.
 */
package zzxx.bean;

public class DeleteCourseMyStartBean {

    public static final String PAGEPOSITION_MY_START="MY_START";
    public static final String PAGEPOSITION_MY_ALL_TOPIC="MY_TOPIC";


    private String PagePosition;

    public String getPagePosition() {
        return PagePosition;
    }

    public void setPagePosition(String pagePosition) {
        PagePosition = pagePosition;
    }

   /**
    * The no-argument constructor leaves PagePosition null.
    */
   public DeleteCourseMyStartBean(){}
    public  DeleteCourseMyStartBean(String pagePosition){
        this.PagePosition=pagePosition;
    }
}
