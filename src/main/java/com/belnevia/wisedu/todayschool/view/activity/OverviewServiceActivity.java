package com.belnevia.wisedu.todayschool.view.activity;

/**
 * 自定义应用页（学校概览 school-webview/index.html）：与应用容器相同，读取 "openUrl" 在 WebView 中打开，
 * 同样带 JS 桥、定位、文件选择等能力
 */
public class OverviewServiceActivity extends AppServiceActivity {
}
