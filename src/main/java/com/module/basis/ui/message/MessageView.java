/*
 * Shows a message overlay inside an Activity's window: a dialog with OK and Cancel buttons (type
 * 1), a progress wheel with a message (type 2), or a single line of text for any other type, with
 * type 3 also building a scale-and-fade animation. show() takes the given Activity or the
 * foreground one and reuses a container already in its decor view, or inflates one and adds it. It
 * then tags the container with this instance, sets up the panel for the type and schedules any
 * auto-close. close() hides the container on the main thread, but only while its tag still points
 * at this instance, so a later message that reused the container is not hidden by an earlier
 * timer. For type 2, bootProgress after show switches the wheel out of spinning and lets
 * updateProgressValue print text, while updateProgress sets the wheel fraction.
 */
package com.module.basis.ui.message;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.module.basis.R;
import com.module.basis.ui.activity.BaseActivity;
import com.module.basis.ui.view.widget.ProgressWheel;
import com.module.basis.ui.view.widget.RippleView;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.ui.UIUtils;

/**
 * 系统消息通知框
 * 类型：1 普通dialog，2 带圆形进度条的dialog，其他 只带Message的提示（3 带动画）
 */
public class MessageView {

    /**
     * 控制是否显示 提示框
     */
    // 是否显示
    private boolean mShow = false;
    // 消息容器View是否为复用的已有View
    private boolean mExsit = false;

    /**
     * Chooses how updateProgressValue formats its text; with None it prints nothing.
     */
    public enum MessageProgressType {
        None, //没有
        Percent, // 百分比
        Number   // 数值
    }

    /**
     * Changed only by bootProgress; while it stays None, updateProgressValue returns at once.
     */
    private MessageProgressType mProgressType = MessageProgressType.None;

    // 真正根布局
    private RelativeLayout mRlMessageContainer;
    /**
     * Built lazily for type 3 and set to null by close, so a later show on the same instance
     * builds it again.
     */
    private AnimationSet mSingleMessageAnimation;
    /**
     * Looked up only for type 1; for the other types it stays null.
     */
    private LinearLayout mRlDialog;
    // 进度及其提示语
    private RelativeLayout mRlProgress;
    // 仅有文本
    private RelativeLayout mRlSingleMessage;

    // 进度提示等级
    private TextView mTvProgressValue;
    // 进度圆圈
    private ProgressWheel mProgressWheel;

    /**
     * 需要的上下文环境 Activity
     */
    private Activity mActivity;

    /**
     * Read again on every use, so changes made to this object after construction affect later
     * callbacks.
     */
    private MessageParams mParams;

    /**
     * Nothing is attached to any window until show() is called.
     */
    public MessageView(MessageParams params) {
        this.mParams = params;
    }

    /**
     * 获取 MessageView 实例，必须设置的数据有 type；其他参数可为null。
     *
     * @param activity       显示所在的Activity，为空或已销毁时使用前台Activity
     * @param type           类型
     * @param icon           图标，必须是在 R 文件里面
     * @param title          标题
     * @param message        内容
     * @param enableOK       是否显示OK按钮
     * @param okRunnable     OK按钮点击事件
     * @param okMsg          OK按钮上的文字
     * @param enableCancle   是否显示Cancle按钮
     * @param cancleRunable  Cancle按钮点击事件
     * @param cancleMsg      Cancle按钮上的文字
     * @param lockScreen     是否点击无效（无响应）。点击无效，点击返回无效。
     * @param timeLimit      自动关闭时间（非单条消息类型时，小于100不自动关闭）
     * @param messageGravity 内容文字的对齐方式
     * @return
     */
    public static MessageView newInstance(Activity activity, int type, int icon,
                                          String title, String message, boolean enableOK, MyRunnable okRunnable,
                                          String okMsg, boolean enableCancle, MyRunnable cancleRunable, String cancleMsg,
                                          boolean lockScreen, long timeLimit, int messageGravity) {

        // Empty or null texts are replaced by string resources, so the title, message and both
        // button labels are never empty here; TextUtils.isEmpty is true for both null and "".
        MessageParams params = new MessageParams();
        params.setActivity(activity);
        params.setType(type);
        params.setIcon(icon);
        params.setTitle(TextUtils.isEmpty(title) ? UIUtils.getString(R.string.opration_hint) : title);// 标题
        params.setMessage(TextUtils.isEmpty(message) ? UIUtils.getString(R.string.opration_confirm) : message);// 内容
        params.setEnableOK(enableOK);// 是否有ok按钮
        params.setOkAction(okRunnable);// ok按钮回掉
        params.setOkBtnValue(TextUtils.isEmpty(okMsg) ? UIUtils.getString(R.string.affirm) : okMsg);// ok按钮文字
        params.setEnableCancle(enableCancle); // 是否有cancle按钮
        params.setCancleAction(cancleRunable);// Cancle按钮回掉
        params.setCancleBtnValue(TextUtils.isEmpty(cancleMsg) ? UIUtils.getString(R.string.cancel) : cancleMsg);// Cancle按钮文字
        params.setLockScreen(lockScreen);// 是否锁定屏幕
        // For type 3 the close is always scheduled with this delay, even below 100; for any other
        // type only values of 100 ms or more close it automatically.
        params.setLimitTime(timeLimit);
        params.setTextGravity(messageGravity);

        return newInstance(params);
    }

    /**
     * Every public creation path ends here with the built parameters.
     */
    private static MessageView newInstance(MessageParams params) {
        return new MessageView(params);
    }

    public void show() {
        mActivity = mParams.getActivity();
        // 传递过来Activity没有 或者已经销毁了
        if (mActivity == null || mActivity.isFinishing()) {
            // Falls back to the foreground Activity when none was passed or the passed one is
            // finishing.
            mActivity = BaseActivity.getForegroundActivity();
        }

        // With no usable Activity it returns quietly: no toast is shown and isShowing stays false.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        try {
            // If the decor view is not a FrameLayout the cast throws, and the catch below shows a
            // toast instead.
            FrameLayout decorView = (FrameLayout) mActivity.getWindow().getDecorView();
            boolean isReuse = false;
            // A container left by an earlier message is found here; close only hides it, so it is
            // still attached.
            View v = decorView.findViewById(R.id.rl_system_msg_container);
            if (v != null && v instanceof RelativeLayout) {
                if (LogUtil.DEBUG_MODE) {
                    LogUtil.i("复用消息View");
                }
                mRlMessageContainer = (RelativeLayout) v;
                isReuse = true;
            } else {
                mRlMessageContainer = createView();
            }

            // A second inflation attempt when the first returned null; if it is still null, the
            // next use throws and the catch falls back to a toast.
            if (mRlMessageContainer == null) {
                // 缓存或者创建不成功，用这个笨方法 。
                mRlMessageContainer = createView();
            }

            // A reused container is already attached, so only the panel visibilities are reset;
            // mExsit makes initProgress restart the wheel's spin.
            if (isReuse && mRlMessageContainer != null) {
                mExsit = true;
                initVisibility(mRlMessageContainer);
            } else {
                // The new container fills the whole decor view so it lies over all content and can
                // take its touches.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mRlMessageContainer.setClipChildren(true);
                mRlMessageContainer.setLayoutParams(layoutParams);
                decorView.addView(mRlMessageContainer);
            }
            // 初始化view
            mRlMessageContainer.setTag(R.id.rl_system_msg_container, this);
            // The tag written just above makes this instance the container's owner;
            // doRemoveMessageView compares against it, so closing an older message leaves this one
            // visible.
            initViews(mRlMessageContainer);

            // An earlier close left the reused container GONE, so it has to be made visible again.
            if (isReuse && mRlMessageContainer != null) {
                mRlMessageContainer.setVisibility(View.VISIBLE);
            }

            // 初始化需要显示的
            initShowAction();

            // Set only after every step succeeded; a failure above leaves it false.
            mShow = true;
        } catch (Throwable e) {
            if (LogUtil.DEBUG_MODE) {
                e.printStackTrace();
            }
            // 兜底，如果实在无法显示，至少给个toast
            showToast(mParams.getMessage());
        }
    }

    /**
     * Shows exactly one panel: type 1 the dialog, type 2 the progress, and any other value the
     * single message. For example, type 3 leaves dialog GONE, progress GONE and single message
     * VISIBLE.
     */
    private void initVisibility(RelativeLayout messageContainer) {
        // dialog
        messageContainer.findViewById(R.id.rl_dialog).setVisibility(
                mParams.getType() == 1 ? View.VISIBLE : View.GONE);

        // progress
        messageContainer.findViewById(R.id.rl_progress).setVisibility(
                mParams.getType() == 2 ? View.VISIBLE : View.GONE);

        // 其他通知栏
        messageContainer
                .findViewById(R.id.rl_single_message_container)
                .setVisibility(
                        mParams.getType() == 1
                                || mParams.getType() == 2 ? View.GONE
                                : View.VISIBLE);
    }

    /**
     * Type 3 gets the animation and a close that is always scheduled; every other type, including
     * plain single messages of types other than 3, closes only when the limit is at least 100 ms.
     */
    private void initShowAction() {
        if (mParams.getType() == 3) {
            if (mSingleMessageAnimation != null) {
                mSingleMessageAnimation.cancel();
            } else {
                // false makes each child keep its own interpolator instead of sharing one from the
                // set.
                mSingleMessageAnimation = new AnimationSet(false);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);// 0.1表示TextView快要被隐藏了

                // Grows from zero to full size around the view's centre while the alpha goes from
                // 0.1 to 1.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,// 控制OutView本身的缩放
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);

                mSingleMessageAnimation.addAnimation(alphaAnimation);
                mSingleMessageAnimation.addAnimation(scaleAnimation);
                // The duration set on the set applies to both children: 1000 ms. setFillAfter
                // keeps the final, fully shown state.
                mSingleMessageAnimation.setDuration(1000);
                mSingleMessageAnimation.setFillAfter(true);
            }

            // A cached set was cancelled above, so the animation starts over.
            mSingleMessageAnimation.start();

            doCloseSingleMessage();
        } else {
            // For example, 99 never closes automatically, while 3000 closes after three seconds.
            if (mParams.getLimitTime() >= 100) {
                UIUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If a newer message reused the container in the meantime, the ownership
                        // tag keeps this close from hiding it.
                        close();
                    }
                }, mParams.getLimitTime());
            }
        }
    }

    /**
     * Has no lower bound on the delay: a limit of 0 posts the close at once.
     */
    private void doCloseSingleMessage() {
        UIUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                close();
            }
        }, mParams.getLimitTime());
    }

    /**
     * Inflates with the application context and no parent, and returns the inner container rather
     * than the layout root, or null when inflation gives nothing.
     */
    private RelativeLayout createView() {
        // 通过布局填充器加载消息布局
        View viewAlertDialog = View.inflate(UIUtils.getContext(),
                R.layout.basis_message_dialog, null);
        if (viewAlertDialog != null) {
            return (RelativeLayout) viewAlertDialog
                    .findViewById(R.id.rl_system_msg_container);
        }

        return null;
    }

    /**
     * 初始化显示的控件
     *
     * @param viewAlertDialog
     */
    private void initViews(View viewAlertDialog) throws Exception {
        // Only types 1 and 2 get back-key and touch handling; any other type clears them.
        if (mParams.getType() == 1) {
            mRlDialog = (LinearLayout) viewAlertDialog.findViewById(R.id.rl_dialog);

            // Dialog
            ininDialog();
            initLimitListener(viewAlertDialog);
        } else if (mParams.getType() == 2) {
            mRlProgress = (RelativeLayout) viewAlertDialog
                    .findViewById(R.id.rl_progress);

            // ProgressDialog
            initProgress();
            initLimitListener(viewAlertDialog);
        } else {
            // 其他Message消息
            viewAlertDialog.setOnKeyListener(null);
            viewAlertDialog.setOnTouchListener(null);
            viewAlertDialog.setOnClickListener(null);
            // View.setOnClickListener turns clickable on even when given null, so clickable is
            // turned off after it to let touches reach the content below.
            viewAlertDialog.setClickable(false);
            mRlSingleMessage = (RelativeLayout) viewAlertDialog
                    .findViewById(R.id.rl_single_message_container);

            ininSingleMessage();
        }
    }

    private void initLimitListener(View viewAlertDialog) {
        // 返回键监听
        viewAlertDialog
                .setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // The back key is consumed whether or not the screen is locked; every
                        // other key returns false and passes on.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (mParams.isLockScreen()) {
                                // 无响应
                                return true;
                            }

                            // 响应
                            close();

                            return true;
                        }

                        return false;
                    }
                });

        // 是否有效 非点击无效
        if (mParams.isLockScreen()) {
            // Returning true from onTouch consumes each event before click handling, so a click
            // listener left from an earlier unlocked use of a reused container never fires.
            viewAlertDialog.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        } else {
            // A reused container may still hold the touch blocker of an earlier locked view.
            viewAlertDialog.setOnTouchListener(null);
            // Unlocked, a tap on the overlay closes it; for a progress view the cancel action runs
            // first.
            viewAlertDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mParams.getType() == 2) {
                        // 主动关闭ProgressDialog = 取消操作
                        if (mParams.getCancleAction() != null) {
                            // The cancel action runs directly on the main thread, or is posted
                            // there from another thread.
                            if (UIUtils.isRunInMainThread()) {
                                mParams.getCancleAction().run();
                            } else {
                                UIUtils.runInMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The action is read again when the posted runnable runs.
                                        if (mParams.getCancleAction() != null) {
                                            mParams.getCancleAction().run();
                                        }
                                    }
                                });
                            }

                        }
                    }

                    // Closes for both types once any cancel action has run or been posted.
                    close();
                }
            });
        }
    }

    private void ininSingleMessage() {
        if (mRlSingleMessage.getVisibility() == View.INVISIBLE
                || mRlSingleMessage.getVisibility() == View.GONE) {
            mRlSingleMessage.setVisibility(View.VISIBLE);
        }

        TextView mTvSingleMessage = (TextView) mRlSingleMessage
                .findViewById(R.id.tv_single_message);
        mTvSingleMessage.setText(mParams.getMessage());

        // 可能有icon提示
        if (mParams.getIcon() != 0) {
            ImageView iconIv = (ImageView) mRlMessageContainer
                    .findViewById(R.id.iv_message_icon);
            try {
                // The tag remembers the last icon set, so an unchanged icon is not loaded again.
                // With a null tag the warning-tip icon is not applied and the layout's own image
                // stays; for example, a tag holding icon A with a request for B loads B and stores
                // B.
                if ((iconIv.getTag() == null && mParams.getIcon() != R.drawable.basis_message_warning_tip)
                        || (((Integer) iconIv.getTag()).intValue() != mParams
                        .getIcon())) {
                    iconIv.setImageResource(mParams.getIcon());
                    iconIv.setTag(mParams.getIcon());
                }
            } catch (Throwable e) {
            }
        }

        // When the flag is off the message sits near the top: top padding of 2.4 times getDip10(),
        // cut to an int.
        if (!MessageManager.mFullScreenDialogOrProgress) {
            // 居上显示
            mRlMessageContainer.setPadding(0, (int) (UIUtils.getDip10() * 2.4), 0, 0);
        }

    }

    /**
     * 初始化进度条 及其 message提示语
     */
    private void initProgress() {
        // Unlike the dialog path, this clears the value text so a percentage left from an earlier
        // use does not show.
        if (mRlProgress.getVisibility() == View.INVISIBLE
                || mRlProgress.getVisibility() == View.GONE) {
            mRlProgress.setVisibility(View.VISIBLE);
        }

        TextView childView = (TextView) mRlProgress
                .findViewById(R.id.tv_progress_message);
        mProgressWheel = (ProgressWheel) mRlProgress
                .findViewById(R.id.progress_wheel);
        mTvProgressValue = (TextView) mRlProgress
                .findViewById(R.id.tv_progress_value);
        mTvProgressValue.setText("");
        // On reuse an earlier bootProgress may have stopped the wheel, so spinning starts again; a
        // freshly inflated wheel keeps its layout state.
        if (mExsit) {
            // 复用已有的进度圆圈时，重新开始旋转
            mProgressWheel.spin();
        }

        childView.setText(mParams.getMessage());
    }

    /**
     * Does nothing unless this is a type 2 message whose show() set up the wheel; the mode is
     * recorded on the caller's thread and the spin is stopped on the main thread.
     */
    public void bootProgress(MessageProgressType type) {
        if (mParams == null || mParams.getType() != 2
                || mProgressWheel == null) {
            return;
        }

        mProgressType = type;

        if (UIUtils.isRunInMainThread()) {
            mProgressWheel.stopSpinning();
        } else {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    mProgressWheel.stopSpinning();
                }
            });
        }

    }

    /**
     * 更新进度数据
     *
     * @param maxValue 最大值
     * @param value    当前等级
     */
    public synchronized void updateProgressValue(float maxValue, float value) {
        // Synchronized, so concurrent callers compute their text one at a time; the text itself is
        // set on the main thread.
        if (mProgressType == MessageProgressType.None) {
            return;
        }

        // A max of 0 returns early and so avoids dividing by zero.
        if (mTvProgressValue == null || maxValue == 0) {
            return;
        }

        // Values at or below -1 become 0 and values above the max become the max; values between
        // -1 and 0 pass unchanged.
        if (value <= -1) {
            value = 0;
        } else if (value > maxValue) {
            value = maxValue;
        }

        String valueText = null;
        if (mProgressType == MessageProgressType.Number) {
            // Number mode truncates: 42.9 gives "42".
            valueText = String.valueOf((int) value);
        } else {
            // 百分比
            try {
                // For example, value 3 with max 8 gives 3 / 8 × 100 = 37.5, cut to 37, so the text
                // is "37%".
                int percent = (int) (value / maxValue * 100L);
                valueText = percent + "%";
            } catch (Exception e) {
                if (LogUtil.DEBUG_MODE) {
                    e.printStackTrace();
                }
            }
        }

        // Empty only when the percentage branch failed above.
        if (TextUtils.isEmpty(valueText)) {
            return;
        }

        if (UIUtils.isRunInMainThread()) {
            try {
                if (mTvProgressValue != null) {
                    mTvProgressValue.setText(valueText);
                }
            } catch (Throwable e) {
                if (LogUtil.DEBUG_MODE) {
                    e.printStackTrace();
                }
            }
        } else {
            final String finalValueText = valueText;
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mTvProgressValue != null) {
                            mTvProgressValue.setText(finalValueText);
                        }
                    } catch (Throwable e) {
                        if (LogUtil.DEBUG_MODE) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * 更新进度数据
     *
     * @param maxValue 最大值
     * @param value    当前等级
     */
    public void updateProgress(float maxValue, float value) {
        // Independent of bootProgress and the progress mode; it passes a 0–1 fraction, for example
        // 3 of 8 gives 0.375.
        if (mProgressWheel == null || maxValue == 0) {
            return;
        }

        if (value <= -1) {
            value = 0;
        } else if (value > maxValue) {
            value = maxValue;
        }

        try {
            mProgressWheel.setProgress(value / maxValue);
        } catch (Exception e) {
            if (LogUtil.DEBUG_MODE) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the dialog's texts and buttons again each time, because a reused container still holds
     * the previous message's settings.
     */
    private void ininDialog() {
        if (mRlDialog.getVisibility() == View.INVISIBLE
                || mRlDialog.getVisibility() == View.GONE) {
            mRlDialog.setVisibility(View.VISIBLE);
        }

        TextView mTvTitle = (TextView) mRlDialog
                .findViewById(R.id.tv_username);
        mTvTitle.setText(mParams.getTitle());

        TextView mTvMessage = (TextView) mRlDialog
                .findViewById(R.id.tv_message);
        mTvMessage.setText(mParams.getMessage());
        mTvMessage.setGravity(mParams.getTextGravity());

        RippleView mRvOk = (RippleView) mRlDialog.findViewById(R.id.rv_finish);
        View split = mRlDialog.findViewById(R.id.split);
        // Made visible again first, since an earlier dialog on a reused container may have hidden
        // it.
        split.setVisibility(View.VISIBLE);
        if (mParams.isEnableOK()) {
            if (mRvOk.getVisibility() != View.VISIBLE) {
                mRvOk.setVisibility(View.VISIBLE);
            }
            mRvOk.setText(mParams.getOkBtnValue());
            mRvOk.setCallOnClickListener(new RippleView.CallOnClickListener() {
                @Override
                public void onClick() {
                    // close runs before the action, so the overlay is already hidden when the
                    // action runs and the action can show a new message in the same container.
                    MyRunnable ok = mParams.getOkAction();
                    close();
                    if (ok != null) {
                        ok.run();
                    }
                }
            });
        } else {
            mRvOk.setVisibility(View.GONE);
            // The divider between the buttons is hidden as soon as either button is disabled.
            split.setVisibility(View.GONE);
        }

        // Works the same way as the OK button: read the action, close, then run it.
        RippleView mRvCancle = (RippleView) mRlDialog
                .findViewById(R.id.rv_cancel);
        if (mParams.isEnableCancle()) {
            if (mRvCancle.getVisibility() != View.VISIBLE) {
                mRvCancle.setVisibility(View.VISIBLE);
            }
            mRvCancle.setText(mParams.getCancleBtnValue());
            mRvCancle.setCallOnClickListener(new RippleView.CallOnClickListener() {
                @Override
                public void onClick() {
                    MyRunnable cancle = mParams.getCancleAction();
                    close();
                    if (cancle != null) {
                        cancle.run();
                    }
                }
            });
        } else {
            mRvCancle.setVisibility(View.GONE);
            split.setVisibility(View.GONE);
        }
    }

    /**
     * True from a successful show until close; hiding the container any other way does not clear
     * it.
     */
    public boolean isShowing() {
        return mShow;
    }

    /**
     * Returns false when no parameters are held.
     */
    public boolean lockScreen() {
        if (mParams != null) {
            return mParams.isLockScreen();
        }
        return false;
    }

    /**
     * 关闭
     */
    public void close() {
        // May be called from any thread: the flags change on the caller's thread and the view is
        // hidden on the main thread.
        mShow = false;
        // Cleared so the next show on this instance builds the animation again.
        mSingleMessageAnimation = null;

        if (UIUtils.isRunInMainThread()) {
            removeMessageView();
        } else {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    removeMessageView();
                }
            });
        }
    }

    /**
     * The container is null when show never got one, for example when no Activity was available.
     */
    private void removeMessageView() {
        if (mRlMessageContainer == null) {
            return;
        }

        doRemoveMessageView();
    }

    /**
     * Only hides the container and never removes it from the decor view, so the next show finds it
     * and reuses it.
     */
    private void doRemoveMessageView() {
        try {
            // Nothing is done once the Activity is finishing.
            if (mActivity != null && !mActivity.isFinishing()) {
                // Skipped when another instance has tagged the container since, so a late close
                // cannot hide a newer message.
                if (mRlMessageContainer != null
                        && mRlMessageContainer.getTag(R.id.rl_system_msg_container) == this) {
                    mRlMessageContainer.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            if (LogUtil.DEBUG_MODE) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the application context, so the toast works without a usable Activity.
     */
    private void showToast(String msg) {
        try {
            Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
        } catch (Throwable e) {
            if (LogUtil.DEBUG_MODE) {
                e.printStackTrace();
            }
        }
    }

}
