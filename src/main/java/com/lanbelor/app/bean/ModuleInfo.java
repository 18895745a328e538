/*
 * Holds three text values for one module, with an empty constructor and a plain getter and setter
 * for each; no method checks or changes them.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

/**
 * 模块实体类
 */
public class ModuleInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible edits
     * to the class; changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = -5535596750819195932L;
    
    private String imgURL;
    private String forwardURL;
    private String moduleName;

    public ModuleInfo() {
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public String getForwardURL() {
        return forwardURL;
    }

    public void setForwardURL(String forwardURL) {
        this.forwardURL = forwardURL;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
