/*
 * Behaves as MultiImageSelectorActivity, except that includeVideo reads the "needvideo" intent
 * extra, which defaults to false.
 */
package com.belnevia.wisedu.user.activity;

import com.chinark.apppickimagev3.ui.MultiImageSelectorActivity;

/**
 * 相册选择页：在图片选择的基础上，extra "needvideo" 为 true 时同时列出视频
 */
public class PicutreSelectorActivity extends MultiImageSelectorActivity {

    @Override
    protected boolean includeVideo() {
        return getIntent().getBooleanExtra("needvideo", false);
    }
}
