/*
 * Serializable holder for an online course's id, name, effect, way, content, cover picture and
 * classScannNum. All fields are Strings reached only through plain getters and setters. No value
 * is checked or converted, and the object can be written whole with Java serialization.
 */
package com.zenvetia.diibear.model;

import java.io.Serializable;

public class OnLineClass implements Serializable {
    private String classId;// 课程id
    private String className;// 课程名称
    private String classEffect;// 课程效果
    private String classWay;// 课程方式
    /**
     * classScannNum is stored as a String like the other fields, so a caller that needs a number
     * must parse it and handle null.
     */
    private String classScannNum;
    private String classContent;// 课程内容
    private String classPicUrl;// 课程封面

    public String getClassScannNum() {
        return classScannNum;
    }

    public void setClassScannNum(String classScannNum) {
        this.classScannNum = classScannNum;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassEffect() {
        return classEffect;
    }

    public void setClassEffect(String classEffect) {
        this.classEffect = classEffect;
    }

    public String getClassWay() {
        return classWay;
    }

    public void setClassWay(String classWay) {
        this.classWay = classWay;
    }

    public String getClassContent() {
        return classContent;
    }

    public void setClassContent(String classContent) {
        this.classContent = classContent;
    }

    public String getClassPicUrl() {
        return classPicUrl;
    }

    public void setClassPicUrl(String classPicUrl) {
        this.classPicUrl = classPicUrl;
    }
}
