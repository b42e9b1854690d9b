/*
 * Process-wide relay between the screens of the collection feature: one MainControl and one
 * FragControl are registered, and each public action forwards to one of them. A call made before
 * its matching callback is set throws a NullPointerException, and a later registration replaces
 * the earlier one.
 */
package com.ixsalio.zzxx.collect.control;

public class CollectControl {
    private static CollectControl instance;

    private CollectControl() {}

    public static CollectControl getInstance() {
        if (instance == null) {
            synchronized (CollectControl.class) {
                if (instance == null) {
                    instance = new CollectControl();
                }
            }
        }
        return instance;
    }



    private CollectControlCallback.MainControl mainCallback;
    private CollectControlCallback.FragControl fragControl;

    public void setMainCallback(CollectControlCallback.MainControl mainCallback) {
        this.mainCallback = mainCallback;
    }

    public void setFragCallback(CollectControlCallback.FragControl fragControl) {
        this.fragControl = fragControl;
    }

    public void allSelect() {
        mainCallback.allSelect();
    }

    public void allUnselect() {
        mainCallback.allUnselect();
    }

    public void select() {
        mainCallback.select();
    }

    public void delete() {
        // Selection mode is left first, and delete_ is called only after the unselect handler has
        // returned.
        mainCallback.unselect();
        mainCallback.delete_();
    }

    public void cancel() {
        mainCallback.unselect();
    }

    public void filtrate() {
        mainCallback.filtrate();
    }

    public void reset(){
        fragControl.reset();
    }
    public void closeFiltrate(){
        fragControl.closeFiltrate();
    }
    public void isEmpty(int count,boolean isCategory) {
        fragControl.isEmpty(count,isCategory);
    }



}
