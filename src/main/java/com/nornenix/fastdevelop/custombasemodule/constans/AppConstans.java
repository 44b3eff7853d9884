/*
 * Holds one shared key name, the string "version", as a constant.
 */
package com.nornenix.fastdevelop.custombasemodule.constans;

public interface AppConstans {
    String KEY_VERSION = "version";
}
