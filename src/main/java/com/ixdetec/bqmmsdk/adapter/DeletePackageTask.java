/*
 * Does the slow part of deleting a package away from the main thread. It deletes the package's two
 * cache folders, clears the in-memory caches, quick emojis and text emojis, and removes the
 * package from EmojiStore, then posts the package to the adapter's deleteHandler so the UI work
 * runs there.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.os.Message;

import com.ixdetec.baseframe.utils.FileUtils2;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.utils.EmojiCacheManager;

import java.io.File;

class DeletePackageTask implements Runnable {
    final DeletePackageClickListener parent;
    final EmojiPackage emojiPackage;

    DeletePackageTask(DeletePackageClickListener parent, EmojiPackage emojiPackage) {
        this.parent = parent;
        this.emojiPackage = emojiPackage;
    }

    @Override
    public void run() {
        String packPath = "mmemoji_cache" + File.separator
                + emojiPackage.getGuid();
        FileUtils2.deleteFolder(parent.adapter.context, packPath);
        packPath = "bqmm_gif" + File.separator
                + emojiPackage.getGuid();
        FileUtils2.deleteFolder(parent.adapter.context, packPath);
        EmojiCacheManager.getInstance().clearCache(emojiPackage.getGuid());

        // Quick emojis are only looked up and removed for packages that have a guid and are
        // emoji-type packages.
        if(emojiPackage.getGuid() != null && emojiPackage.is_emoji()){
            parent.adapter.removeQuickEmojis(parent.adapter.emojiManager.getEmojisByGuid(emojiPackage.getGuid()));
        }
        parent.adapter.emojiManager.removeTextEmojis(emojiPackage.getGuid());
        parent.adapter.emojiManager.removePackage(emojiPackage.getGuid());

        EmojiCacheManager.getInstance().clearGifCache(emojiPackage.getGuid());

        // The what value must match the one DeletePackageHandler checks, or the list is never
        // updated and the dialog stays open.
        Message message = new Message();
        message.what = 74599;
        message.obj = emojiPackage;
        parent.adapter.deleteHandler.sendMessage(message);
    }
}
