/*
 * Shows the splash screen, then either shows an ad image with a countdown or moves on through
 * startShow. After a 1.5 second delay the splash becomes tappable and, if the network is up, the
 * ad is requested. Being offline, a failed request or a missing image skips the ad. Tapping the
 * image opens the ad link when one was received, tapping the counter skips ahead, and the
 * countdown's end does the same. onDestroy cancels both the request and the timer.
 */
package com.belnevia.wisedu.campus.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.net.NetWorkUtil;
import com.belnevia.wisedu.BuildConfig;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.campus.manager.SystemBootManager;
import com.belnevia.wisedu.plus.base.MvpActivity;
import com.belnevia.wisedu.todayschool.view.activity.AdWebActivity;
import com.ixsalio.http.HttpUrl;
import com.ixsalio.http.model.ADBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;
import com.ixsalio.zzxx.util.StatusBarUtil;

import rx.Subscriber;
import rx.Subscription;

public class WelcomeActivity extends MvpActivity {
    private ImageView ivSplash;
    private TextView tvTime;
    private String jumpUrl;
    private int timeLong;
    private CountDownTimer timer;
    private Subscription adSubscription;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));

        // Copies build values into shared static fields. This runs before init, so the values are
        // set before the delayed step can start the ad request.
        HttpUrl.BASE_WEB_URL = BuildConfig.BASE_NEWS_WEB_URL;
        HttpUrl.SCH_ID = BuildConfig.SCHOOL_ID;
        RetrofitManage.BASE_WEB_URL = BuildConfig.BASE_NEWS_WEB_URL;

        init();
    }

    private void init() {
        ivSplash = (ImageView) findViewById(R.id.iv_splash);
        tvTime = (TextView) findViewById(R.id.time);
        // The splash ignores taps until the delayed step below enables it.
        ivSplash.setEnabled(false);
        ivSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // jumpUrl is set only by a received ad, so a tap before an ad arrives just moves
                // on.
                if (jumpUrl != null) {
                    Intent intent = new Intent(WelcomeActivity.this, AdWebActivity.class);
                    intent.putExtra("jumpUrl", jumpUrl);
                    startActivity(intent);
                    finish();
                } else {
                    startShow();
                }
            }
        });

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer exists only after an ad image has been shown. Cancelling it stops
                // onFinish from calling startShow a second time.
                if (timer != null) {
                    timer.cancel();
                }
                startShow();
            }
        });

        // 延迟后才允许点击启动图，再加载广告或直接进入
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivSplash.setEnabled(true);
                boolean status = NetWorkUtil.checkNetworkStatus();
                if (status) {
                    getAdData();
                } else {
                    startShow();
                }
            }
        }, 1500);
    }

    private void initTimer(final TextView tvTime) {
        // timeLong comes from the ad data in seconds and is converted to milliseconds, with one
        // tick per second. The label shows truncated whole seconds, so 2999 ms left shows 2跳过.
        timer = new CountDownTimer(timeLong * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                tvTime.setText(millisUntilFinished / 1000 + "跳过");
            }

            public void onFinish() {
                tvTime.setText("跳过");
                startShow();
            }
        }.start();
    }

    private void getAdData() {
        // Falls back to 999 when nothing is cached. A cached -1 skips the ad.
        int schId = CacheFactory.loadSpCache("school_id", int.class, 999);
        if (schId != -1) {
            adSubscription = RetrofitManage.getInstance().getAddPicture(schId)
                    .compose(TransformUtils.<ADBean>defaultSchedulers())
                    .subscribe(new Subscriber<ADBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            startShow();
                        }

                        @Override
                        public void onNext(ADBean adBean) {
                            ADBean.DataBean data = adBean.getData();
                            String imgUrl = data.getImgUrl();
                            jumpUrl = data.getJumpUrl();
                            timeLong = data.getTimeLong();
                            // The countdown starts only when an image URL came back; without one,
                            // the ad is skipped.
                            if (imgUrl != null) {
                                Glide.with(WelcomeActivity.this).load(imgUrl).into(ivSplash);
                                tvTime.setVisibility(View.VISIBLE);
                                initTimer(tvTime);
                            }else{
                                startShow();
                            }
                        }
                    });
        } else {
            startShow();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the splash directly; it hands over to the boot manager with code 8.
        SystemBootManager.getInstance().bootGuide(8, this);
    }

    public void startShow() {
        // The login flag only decides whether to log; both branches hand over with code 7.
        boolean isLogin = CacheFactory.loadSpCache("is_login", boolean.class, false);
        if (isLogin) {
            LogUtil.e("登录了");
            SystemBootManager.getInstance().bootGuide(7, this);
        } else {
            SystemBootManager.getInstance().bootGuide(7, this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the request and the timer so that no callback runs startShow after the activity is
        // gone.
        if (adSubscription != null) {
            adSubscription.unsubscribe();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

}
