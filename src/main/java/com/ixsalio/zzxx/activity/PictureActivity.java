/*
 * Shows the image from the "imgUrl" extra full screen, with the example drawable when loading
 * fails; tapping the image closes the screen.
 */
package com.ixsalio.zzxx.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ixsalio.zzxx.R;

/**
 * 全屏查看图片（"imgUrl"），点击关闭
 */
public class PictureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        ImageView ivPicture = findViewById(R.id.iv_picture);
        // Glide ties this load to the activity's lifecycle.
        Glide.with(this).load(getIntent().getStringExtra("imgUrl"))
                .error(R.drawable.example2)
                .into(ivPicture);
        ivPicture.setOnClickListener(v -> finish());
    }
}
