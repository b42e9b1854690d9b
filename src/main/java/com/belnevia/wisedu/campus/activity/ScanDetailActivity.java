/*
 * Shows the decoded text of a scanned code in one of three panels chosen by its format: a web link
 * with an open button, a vCard or MeCard contact, or plain text. For contacts, a worker thread
 * parses the fields into instance strings and then posts to the main-thread handler. The handler
 * fills the name and title views and binds the remaining six fields to the list through
 * ListAdapter. The save button writes the same strings to the system contacts provider as one raw
 * contact with its data rows.
 */
package com.belnevia.wisedu.campus.activity;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.base.MvpActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 扫码详情页
 */
public class ScanDetailActivity extends MvpActivity {


    /**
     * Rows built by preData and read by ListAdapter. They stay null until the handler has run.
     */
    List<Map<String, Object>> list = null;
    ListAdapter adapter = null;
    ListView listview = null;

    /**
     * Message code sent by setCardValue and handled by handler.
     */
    private static final int MSG_TAG = 1;

    /**
     * Parsed contact fields, written on the worker thread by setCardValue. A field whose key is
     * absent holds the placeholder 无, and all fields stay null until parsing has finished.
     */
    private String name = null;
    private String mail = null;
    private String phone = null;
    private String mobile = null;
    private String address = null;
    private String company = null;
    private String position = null;
    private String url = null;

    /**
     * Created with the activity on the main thread, so messages sent from the parsing thread are
     * handled on the main thread, where views may be changed.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_TAG:

                    nameText.setText(name);
                    postionText.setText(position);

                    // Rebuilds list from the parsed fields before a new adapter is bound, because
                    // the adapter reads list directly.
                    preData();
                    adapter = new ListAdapter(ScanDetailActivity.this);
                    listview.setAdapter(adapter);
                default:
                    break;
            }

        }
    };

    /**
     * Scanned text taken from the "result" extra. It stays empty when the intent has no extras,
     * and empty text goes to the plain-text panel.
     */
    private String result = "";
    private Button save = null;
    private TextView nameText;
    private TextView postionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_show_detail);

        listview = (ListView) findViewById(R.id.list_detail);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            result = bundle.getString("result");
        }

        // The whole string must match: it has to start with an http, https, ftp or file scheme and
        // end on a URL character. A link that ends in a full stop, a question mark or a space
        // therefore goes to the text panel.
        String regexUrl = "^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
        Pattern ptUrl = Pattern.compile(regexUrl);

        // [\s\S]* lets the card body span line breaks, which a plain dot would not match by
        // default.
        String regexVcard = "^BEGIN:VCARD[\\s\\S]*";
        Pattern ptVcard = Pattern.compile(regexVcard);

        String regexMecard = "^MECARD:[\\s\\S]*";
        Pattern ptMecard = Pattern.compile(regexMecard);

        // The link test runs first, so text that matches it is never treated as a card.
        if (ptUrl.matcher(result).matches()) {
            LinearLayout urlFrame = (LinearLayout) findViewById(R.id.url_frame);
            urlFrame.setVisibility(View.VISIBLE);
            TextView showUrl = (TextView) findViewById(R.id.showurl);
            showUrl.setText(result);

            Button button = (Button) findViewById(R.id.openurl);
            button.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(result);
                    intent.setData(content_url);
                    startActivity(intent);
                }
            });

        } else if (ptVcard.matcher(result).matches()
                || ptMecard.matcher(result).matches()) {
            LinearLayout cardFrame = (LinearLayout) findViewById(R.id.card_frame);
            cardFrame.setVisibility(View.VISIBLE);

            // Parsing runs off the main thread and reports back through handler, so the card views
            // are filled after onCreate returns.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The vCard pattern is passed in so setCardValue can tell the two card formats
                    // apart. Any text that fails it is parsed as MeCard.
                    setCardValue(ptVcard);
                }

            }).start();

            save = (Button) findViewById(R.id.savecard);
            save.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If parsing has not finished, the fields are still null, and the emptiness
                    // checks in saveClick skip them.
                    saveClick();
                }
            });

        } else {
            LinearLayout textFrame = (LinearLayout) findViewById(R.id.text_frame);
            textFrame.setVisibility(View.VISIBLE);

            TextView showText = (TextView) findViewById(R.id.showtext);
            showText.setText(result);
        }
    }

    /**
     * Fills the contact fields from result. vCard values run from the key to the end of that line,
     * and MeCard values run to the next semicolon. Each key takes its first occurrence, and a
     * missing key yields 无.
     */
    private void setCardValue(Pattern ptVcard) {
        if (ptVcard.matcher(result).matches()) {
            // Example: for a card whose lines are BEGIN:VCARD, N:Li;Wei and TEL:123, splitting at
            // newline followed by N: keeps Li;Wei, the rest of that line. Requiring the newline
            // stops an FN: line from matching.
            name = (result.contains("\nN:")) ? result.split("\nN:")[1]
                    .split("\n")[0] : "无";
            mail = (result.contains("EMAIL:")) ? result.split("EMAIL:")[1]
                    .split("\n")[0] : "无";
            phone = (result.contains("TEL:")) ? result.split("TEL:")[1]
                    .split("\n")[0] : "无";
            mobile = (result.contains("CELL:")) ? result.split("CELL:")[1]
                    .split("\n")[0] : "无";
            address = (result.contains("ADR:")) ? result.split("ADR:")[1]
                    .split("\n")[0] : "无";
            company = (result.contains("ORG:")) ? result.split("ORG:")[1]
                    .split("\n")[0] : "无";
            position = (result.contains("TITLE:")) ? result.split("TITLE:")[1]
                    .split("\n")[0] : "无";
            url = (result.contains("URL:")) ? result.split("URL:")[1]
                    .split("\n")[0] : "无";
        } else {
            // When there are two TEL: entries, the first is renamed TELNO:, so it becomes mobile
            // and the second becomes phone. Example: MECARD:N:Li;TEL:111;TEL:222;; gives mobile
            // 111 and phone 222. With one TEL: entry the key is not renamed, so only phone is
            // filled and mobile is 无.
            if (result.indexOf("TEL:") != -1) {
                if (result.indexOf("TEL:") != result.lastIndexOf("TEL:")) {
                    result = result.replaceFirst("TEL:", "TELNO:");
                }
            }
            name = (result.contains("N:")) ? result.split("N:")[1].split(";")[0]
                    : "无";
            company = (result.contains("ORG:")) ? result.split("ORG:")[1]
                    .split(";")[0] : "无";
            position = (result.contains("TIL:")) ? result.split("TIL:")[1]
                    .split(";")[0] : "无";
            mobile = (result.contains("TELNO:")) ? result.split("TELNO:")[1]
                    .split(";")[0] : "无";
            phone = (result.contains("TEL:")) ? result.split("TEL:")[1]
                    .split(";")[0] : "无";
            mail = (result.contains("EMAIL:")) ? result.split("EMAIL:")[1]
                    .split(";")[0] : "无";
            address = (result.contains("ADR:")) ? result.split("ADR:")[1]
                    .split(";")[0] : "无";
            url = (result.contains("URL:")) ? result.split("URL:")[1]
                    .split(";")[0] : "无";
        }

        // The views are looked up before the message is sent because handleMessage uses them at
        // once.
        nameText = (TextView) findViewById(R.id.text_name);
        postionText = (TextView) findViewById(R.id.text_position);

        Message ms = new Message();
        ms.what = 1;
        handler.sendMessage(ms);
    }

    /**
     * Inserts an empty raw contact to obtain its ID, then adds one data row for each filled field,
     * linked by RAW_CONTACT_ID. Any exception, such as a null URI from the first insert, is logged
     * and reported with a failure toast. Rows inserted before the exception stay in the provider.
     */
    private void saveClick() {
        try {

            ContentValues values = new ContentValues();
            Uri rawContactUri = getContentResolver().insert(
                    RawContacts.CONTENT_URI, values);
            long rawContactId = ContentUris.parseId(rawContactUri);

            // 添加姓名
            if (!TextUtils.isEmpty(name)) {
                // values is reused for every row, so it is cleared first to drop the previous
                // row's columns.
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE,
                        StructuredName.CONTENT_ITEM_TYPE);
                // The name is checked only for emptiness, so a card with no name key stores 无
                // here. The whole name goes into the given-name column.
                values.put(StructuredName.GIVEN_NAME, name);
                getContentResolver().insert(Data.CONTENT_URI, values);
            }

            // 添加手机号码
            if (!TextUtils.isEmpty(mobile) && !"无".equals(mobile)) {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE,
                        Phone.CONTENT_ITEM_TYPE);
                values.put(Phone.NUMBER, mobile);
                values.put(Phone.TYPE, Phone.TYPE_MOBILE);
                getContentResolver().insert(Data.CONTENT_URI, values);
            }

            // 添加办公电话
            if (!TextUtils.isEmpty(phone) && !"无".equals(phone)) {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE,
                        Phone.CONTENT_ITEM_TYPE);
                values.put(Phone.NUMBER, phone);
                values.put(Phone.TYPE, Phone.TYPE_MOBILE);
                getContentResolver().insert(Data.CONTENT_URI, values);
            }

            // 添加邮箱
            if (!TextUtils.isEmpty(mail) && !"无".equals(mail)) {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE,
                        Email.CONTENT_ITEM_TYPE);
                values.put(Email.DATA, mail);
                values.put(Email.TYPE,
                        Email.TYPE_OTHER);
                getContentResolver().insert(Data.CONTENT_URI, values);
            }

            // 添加地址
            if (!TextUtils.isEmpty(address) && !"无".equals(address)) {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE,
                        StructuredPostal.CONTENT_ITEM_TYPE);
                values.put(StructuredPostal.FORMATTED_ADDRESS, address);
                getContentResolver().insert(Data.CONTENT_URI, values);
            }

            // 添加笔记
            if (!TextUtils.isEmpty(company)) {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE, Note.CONTENT_ITEM_TYPE);
                // The company is saved as a note row, and it too is checked only for emptiness.
                values.put(Note.NOTE, company);
                getContentResolver().insert(Data.CONTENT_URI, values);
            }

            // 添加个人网站
            if (!TextUtils.isEmpty(url) && !"无".equals(url)) {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE,
                        Website.CONTENT_ITEM_TYPE);
                values.put(Website.URL, url);
                values.put(Website.TYPE, Website.TYPE_PROFILE);
                getContentResolver().insert(Data.CONTENT_URI, values);
            }

            Toast.makeText(this, "已成功添加到通讯录", Toast.LENGTH_LONG)
                    .show();

        } catch (Exception e) {
            Log.e("Exception", String.valueOf(e.getMessage()), e);
            Toast.makeText(this, "添加失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds six rows in a fixed display order: phone, mobile, mail, company, address and url.
     * Each row pairs an icon resource with its text, and placeholder values appear as 无. Name and
     * position are shown in their own views instead.
     */
    private void preData() {
        list = new ArrayList<Map<String, Object>>();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("img", R.drawable.com_ic_phone);
        map.put("text", phone);
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("img", R.drawable.com_ic_mobile);
        map.put("text", mobile);
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("img", R.drawable.com_ic_e_mail);
        map.put("text", mail);
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("img", R.drawable.com_ic_work_permit);
        map.put("text", company);
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("img", R.drawable.com_ic_singnss);
        map.put("text", address);
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("img", R.drawable.com_ic_earth);
        map.put("text", url);
        list.add(map);
    }

    /**
     * Serves rows to listview. It reads the outer list on every call, so list must be built before
     * the adapter is set.
     */
    public class ListAdapter extends BaseAdapter {
        LayoutInflater inflater = null;

        private ListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The rows have no stable ID, so the position is used as the ID.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // A new row is inflated only when there is no view to reuse. The holder kept in the
            // view's tag avoids repeating the view lookups.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = inflater.inflate(R.layout.qrcode_detail_item, null);
                holder.img = (ImageView) convertView.findViewById(R.id.img_view);
                holder.txt = (TextView) convertView.findViewById(R.id.text_view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The icon is set as the view's background, using the resource ID stored under "img".
            holder.img.setBackgroundResource((Integer) list.get(position).get(
                    "img"));
            holder.txt.setText((String) list.get(position).get("text"));
            return convertView;
        }
    }

    /**
     * Caches a row's icon and text views in the row's tag.
     */
    static class ViewHolder {
        public ImageView img;
        public TextView txt;
    }

}
