package com.nornenix.fastdevelop.custombasemodule.umapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * Inherits all WeChat callback handling; this class only needs to exist under this package and
 * name.
 */
public class WXEntryActivity extends WXCallbackActivity {
}
