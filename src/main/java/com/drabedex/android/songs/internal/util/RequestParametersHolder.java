/*
 * Holds three separate ObjectHashMap parameter groups for one request: protocol-required,
 * protocol-optional and application parameters. Each stays null until its setter runs, and each
 * getter returns the stored map itself, so changes made through a returned map are seen by
 * everyone holding it.
 */
package com.drabedex.android.songs.internal.util;

/**
 * PackageName : com.drabedex.android.songs.internal.util
 * ClassName ：RequestParametersHolder
 */

public class RequestParametersHolder {

    /**
     *  协议必须的参数，使用了自己定义的map裝載
     */
    private ObjectHashMap protocalMustParams;
    /**
     * 请求协议中可选的参数
     */
    private ObjectHashMap protocalOptParams;
    /**
     *  应用相关的参数
     */
    private ObjectHashMap applicationParams;

    public ObjectHashMap getProtocalMustParams() {
        return protocalMustParams;
    }

    public void setProtocalMustParams(ObjectHashMap protocalMustParams) {
        this.protocalMustParams = protocalMustParams;
    }

    public ObjectHashMap getProtocalOptParams() {
        return protocalOptParams;
    }

    public void setProtocalOptParams(ObjectHashMap protocalOptParams) {
        this.protocalOptParams = protocalOptParams;
    }

    public ObjectHashMap getApplicationParams() {
        return applicationParams;
    }

    public void setApplicationParams(ObjectHashMap applicationParams) {
        this.applicationParams = applicationParams;
    }

}
