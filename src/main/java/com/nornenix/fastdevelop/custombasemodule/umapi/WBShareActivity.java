package com.nornenix.fastdevelop.custombasemodule.umapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 新浪微博Callback页面
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
