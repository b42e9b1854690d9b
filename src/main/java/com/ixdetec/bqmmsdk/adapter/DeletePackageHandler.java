/*
 * Finishes a deletion on the thread the handler belongs to: it broadcasts the removal, drops the
 * package from the adapter's list, refreshes the rows and closes the progress dialog.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.os.Handler;
import android.os.Message;

import com.ixdetec.bqmmsdk.bean.EmojiPackage;

class DeletePackageHandler extends Handler {
    final PackageListAdapter adapter;

    DeletePackageHandler(PackageListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only messages with the what value DeletePackageTask sets are handled; any other message
        // is ignored.
        if (msg.what == 74599) {
            EmojiPackage emojiPackage = (EmojiPackage) msg.obj;
            adapter.sendPackageRemovedBroadcast(emojiPackage.getGuid(), emojiPackage);
            adapter.packages.remove(emojiPackage);
            adapter.notifyDataSetChanged();
            adapter.progressDialog.dismiss();
        }
    }
}
