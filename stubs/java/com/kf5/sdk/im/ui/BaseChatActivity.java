// Stand-in for com.kf5.sdk.im.ui.BaseChatActivity of the KF5 SDK (not served). There is no KF5 IM
// server: the chat screen lists what the user sends, kept in memory for the process.
package com.kf5.sdk.im.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BaseChatActivity extends Activity {

    private static final List<String> MESSAGES = new ArrayList<>();

    /**
     * 提交工单或会话时附带的设备信息字段
     *
     * @param isTicket 是否用于工单
     */
    public static JSONArray getCustomParams(boolean isTicket) throws JSONException {
        JSONArray array = new JSONArray();
        array.put(new JSONObject().put("name", "系统版本").put("value", "Android " + Build.VERSION.RELEASE));
        array.put(new JSONObject().put("name", "手机型号").put("value", Build.MANUFACTURER + " " + Build.MODEL));
        if (isTicket) {
            array.put(new JSONObject().put("name", "来源").put("value", "Android SDK"));
        }
        return array;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("在线客服");
        title.setPadding(pad, pad, pad, pad);
        title.setTextColor(Color.BLACK);
        root.addView(title);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, MESSAGES);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        final EditText input = new EditText(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView send = new TextView(this);
        send.setText("发送");
        send.setPadding(pad, pad, pad, pad);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    MESSAGES.add("我：" + text);
                    adapter.notifyDataSetChanged();
                    input.setText("");
                }
            }
        });
        bar.addView(send);
        root.addView(bar);
        setContentView(root);
    }
}
