/*
 * Lists log categories, each with a flag for whether its messages are shown. All constants pass
 * true, and each tag's name is the constant's own name.
 */
package com.evlavik.pharmacy.framework.Log;

public enum LogTag implements LogTagInterface {

    /**
     * 临时测试
     */
    TEMP(true),
    /**
     * 定位
     */
    LOCATION(true),
    /**
     * 全局,初始化信息
     */
    GLOBAL(true),
    /**
     * 框架相关
     */
    FRAMEWORK(true),
    /**
     * UI相关
     */
    UI(true),
    /**
     * http网络请求
     */
    HTTP_NET(true),
    /**
     * 脚本
     */
    SCRIPT(true),
    /**
     * 数据分析
     */
    ANALYSIS(true),
    /**
     * 加载
     */
    LAUNCH(true),
    /**
     * SD卡检测
     */
    SDCARD(true),
    /**
     * 支付
     */
    PAY(true),
    /**
     * 聊天
     */
    CHATDOUMEE(true),
    /**
     * ftp
     */
    FTP(true);

    private final boolean flag;//log是否显示的标志

    public boolean isFlag() {
        return flag;
    }

    private LogTag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public String getTagName() {
        // Uses the enum constant name, so HTTP_NET logs under the tag HTTP_NET.
        return name();
    }
}
