/*
 * Lets logging accept any tag type that can supply a name string.
 */
package com.evlavik.pharmacy.framework.Log;

public interface LogTagInterface {
    /**
     * 获取标签名称
     */
    String getTagName();
}
