/*
 * Handles a tap on a package row's delete button. It shows the adapter's progress dialog and runs
 * DeletePackageTask on a new thread, then records a removal event with the package guid; the list
 * itself is updated later by DeletePackageHandler.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.view.View;

import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.sdk.event.EventTracker;
import com.ixdetec.bqmmsdk.utils.ClickGuard;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

class DeletePackageClickListener implements View.OnClickListener {

    final PackageListAdapter adapter;
    /**
     * Index into adapter.packages, not a list position; PackageListAdapter passes its row position
     * minus one for the header.
     */
    final int position;

    DeletePackageClickListener(PackageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EmojiPackage emojiPackage = adapter.packages.get(position);
        if (ClickGuard.isFastClick()) {
            return;
        }
        adapter.progressDialog.show();
        Thread t = new Thread(new DeletePackageTask(this, emojiPackage));
        t.start();
        BQMMEventParam param = new BQMMEventParam();
        param.setPackageId(emojiPackage.getGuid());
        EventTracker.track(EventTracker.EventType.removePackageOnMyEmojisPage.toString(),param);

    }
}
