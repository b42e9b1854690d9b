/*
 * Opens the package detail screen for a tapped row. It marks the package's download state as "1",
 * passes it in the Intent extras under "EmojiPackages", records a click event with the guid, and
 * starts the activity from the adapter's context.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.sdk.event.EventTracker;
import com.ixdetec.bqmmsdk.ui.store.EmojiPackageDetail;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

class PackageDetailClickListener implements View.OnClickListener {
    final PackageListAdapter adapter;
    final EmojiPackage emojiPackage;

    PackageDetailClickListener(PackageListAdapter adapter, EmojiPackage emojiPackage) {
        this.adapter = adapter;
        this.emojiPackage = emojiPackage;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, EmojiPackageDetail.class);

        Bundle bundle = new Bundle();

        // This changes the same object held in the adapter's package list, before it is serialized
        // into the Bundle.
        emojiPackage.setDownstate("1");
        bundle.putSerializable("EmojiPackages", emojiPackage);

        intent.putExtras(bundle);
        BQMMEventParam param = new BQMMEventParam();
        param.setPackageId(emojiPackage.getGuid());
        EventTracker.track(EventTracker.EventType.clickPackageItemOnEmojisPage.toString(),param);

        adapter.context.startActivity(intent);
    }
}
