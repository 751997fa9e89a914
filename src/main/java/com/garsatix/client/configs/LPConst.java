/*
 * Error code strings, each equal to its constant's name, marking parse, empty and network
 * failures.
 */
package com.garsatix.client.configs;

public class LPConst {
    public static final String lpParseError = "lpParseError";//json解析失败
    public static final String lpEmpty = "lpEmpty";//返回为空
    public static final String lpNetError = "lpNetError";//网络请求错误
}
