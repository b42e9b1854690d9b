/*
 * Chat input bar for a live session with an expandable action panel. On send it trims the text,
 * refuses empty input, clears the box and posts the message on the EventBus as type 3 with the
 * view's tag. The action button toggles the panel that holds the picture and camera buttons, which
 * post action events 0 and 1 with the same tag. Other screens can force the panel's visibility,
 * set the box's hint, or turn typing and sending on or off.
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

import cn.leancloud.chatkit.event.LCIMInputBottomBarEvent;
import cn.leancloud.chatkit.event.LCIMInputBottomBarTextEvent;
import cn.leancloud.chatkit.utils.LCIMSoftInputUtils;

import com.belnevia.wisedu.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播聊天输入view
 */
public class LCIMInputBottomBar extends LinearLayout {
    private View sendTextBtn;
    private View actionBtn;
    private EditText contentEditText;
    private LinearLayout actionLayout;
    private View cameraBtn;     // photo capture
    private View pictureBtn;    // picture pick

    /**
     * Set from the panel's actual visibility on each toggle, not from its own old value.
     */
    private boolean showActionView = false;

    public LCIMInputBottomBar(Context context) {
        super(context);
        initView(context);
    }

    public LCIMInputBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LCIMInputBottomBar(Context context, AttributeSet attrs, int defaltSty) {
        super(context, attrs, defaltSty);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.lcim_chat_input_bottom_bar_layout1, this);
        contentEditText = (EditText) findViewById(R.id.input_bar_et_content);
        sendTextBtn = findViewById(R.id.input_bar_btn_send_text);
        actionBtn = findViewById(R.id.input_bar_btn_action);
        // The panel is looked up once here; later toggles and setActionLayoutVisibility skip it if
        // the lookup found nothing.
        actionLayout = (LinearLayout) findViewById(R.id.input_bar_layout_action1);
        cameraBtn = findViewById(R.id.input_bar_btn_camera);
        pictureBtn = findViewById(R.id.input_bar_btn_picture);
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
                // Only emptiness after trimming is checked here; unlike the question bar, no
                // length limits apply.
                String msgContent = contentEditText.getText().toString().trim();
                if (TextUtils.isEmpty(msgContent)) {
                    Toast.makeText(getContext(), R.string.lcim_message_is_null, Toast.LENGTH_SHORT).show();
                    return;
                }
                // 清除已经发送出去的内容
                contentEditText.setText("");
                // Restores the send button one second later through a Handler on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendTextBtn.setEnabled(true);
                    }
                }, MIN_INTERVAL_SEND_MESSAGE);
                //点击消息事件
                EventBus.getDefault().post(new LCIMInputBottomBarTextEvent(3,msgContent, getTag()));
            }
        });

        actionBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != actionLayout) {
                    // Any state other than GONE counts as shown: for example, INVISIBLE toggles to
                    // GONE, and GONE toggles to VISIBLE.
                    showActionView = View.GONE == actionLayout.getVisibility();
                    actionLayout.setVisibility((showActionView ? View.VISIBLE : View.GONE));
                }
            }
        });
        pictureBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both panel buttons only post an event; the picking or capturing itself is left
                // to subscribers.
                EventBus.getDefault().post(new LCIMInputBottomBarEvent(0, LCIMInputBottomBar.this.getTag()));
            }
        });
        cameraBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new LCIMInputBottomBarEvent(1, LCIMInputBottomBar.this.getTag()));
            }
        });
    }

    /**
     * Applies one flag to the box's focusability and the send button's clickability together.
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
                if (charSequence.length() > 0) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * Leaves showActionView as it is; the next toggle re-reads the real visibility, so the two
     * cannot drift apart.
     */
    public void setActionLayoutVisibility(int visibility) {
        if (null != actionLayout) {
            actionLayout.setVisibility(visibility);
        }
    }

    /**
     * A compile-time constant, so its value of 1000 ms is already set when the constructor runs
     * initView.
     */
    private final int MIN_INTERVAL_SEND_MESSAGE = 1000;

    /**
     * Sets the box's hint, not its content, so typed text is left unchanged.
     */
    public void setText(String text) {
        if(null != contentEditText){
            contentEditText.setHint(text);
        }
    }
}
