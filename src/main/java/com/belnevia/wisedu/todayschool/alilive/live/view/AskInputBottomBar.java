/*
 * Question input bar for a live session that inflates its own layout. On send it trims the text,
 * requires a length of 10 to 150 characters, clears the box and posts the question on the EventBus
 * as type 3 with the view's tag. Tapping the box opens the soft keyboard, and setEdittextFocus
 * turns typing and sending on or off together.
 */
package com.belnevia.wisedu.todayschool.alilive.live.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.leancloud.chatkit.event.AskInputBottomBarTextEvent;
import cn.leancloud.chatkit.utils.LCIMSoftInputUtils;

import com.belnevia.wisedu.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播提问输入view
 */
public class AskInputBottomBar extends LinearLayout {
    private View sendTextBtn;
    private EditText contentEditText;
    private LinearLayout actionLayout;

    public AskInputBottomBar(Context context) {
        super(context);
        initView(context);
    }

    public AskInputBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AskInputBottomBar(Context context, AttributeSet attrs, int defaltSty) {
        super(context, attrs, defaltSty);
        initView(context);
    }

    /**
     * All three constructors end here, so views and listeners are bound however the bar is
     * created.
     */
    private void initView(Context context) {
        inflate(context, R.layout.lcim_chat_input_bottom_bar_layout2, this);
        contentEditText = (EditText) findViewById(R.id.input_bar_et_content);
        sendTextBtn = findViewById(R.id.input_bar_btn_send_text);
        setEditTextChangeListener();

        contentEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LCIMSoftInputUtils.showSoftInput(getContext(), contentEditText);
            }
        });

        sendTextBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lengths below are counted after trimming, so surrounding spaces never help
                // reach the minimum.
                String msgContent = contentEditText.getText().toString().trim();
                if (TextUtils.isEmpty(msgContent)) {
                    Toast.makeText(getContext(), R.string.lcim_message_is_null, Toast.LENGTH_SHORT).show();
                    return;
                }
                // For example, 9 characters are rejected, 10 and 150 are accepted, and 151 are
                // rejected.
                if(msgContent.length()<10){
                    Toast.makeText(getContext(), "提问内容不能少于10个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(msgContent.length()>150){
                    Toast.makeText(getContext(), "提问不可以超过150字，请重新编辑", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 清除已经发送出去的内容
                contentEditText.setText("");
                // The Handler is created on the click's main thread, so the button is re-enabled
                // there one second after the send.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendTextBtn.setEnabled(true);
                    }
                }, MIN_INTERVAL_SEND_MESSAGE);
                //点击消息事件
                EventBus.getDefault().post(new AskInputBottomBarTextEvent(3,msgContent, getTag()));
            }
        });
    }

    /**
     * The text box and the send button follow the same flag, so a bar turned off can neither take
     * typing nor be clicked to send.
     */
    public void setEdittextFocus(boolean focus) {
        contentEditText.setFocusable(focus);
        contentEditText.setFocusableInTouchMode(focus);

        sendTextBtn.setClickable(focus);
        sendTextBtn.setFocusableInTouchMode(focus);
    }

    private void setEditTextChangeListener() {
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSEquence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * A compile-time constant, so its value of 1000 ms is already in effect when the constructors
     * call initView, even though it is declared last.
     */
    private final int MIN_INTERVAL_SEND_MESSAGE = 1000;
}
