/*
 * Runnable that stores an object id and an integer type given at construction.
 */
package com.module.basis.comm.publicclazz;

public class ShareLaterActionTask implements Runnable {
    public ShareLaterActionTask(int objId,
                                int type) {
        this.objId = objId;
        this.type = type;
    }

    private int objId;
    private int type;

    @Override
    public void run() {
    }

}
