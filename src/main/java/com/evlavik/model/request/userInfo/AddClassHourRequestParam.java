/*
 * Single-field body naming the study item whose class hours are added; unlike most parameter types
 * here it does not implement Serializable.
 */
package com.evlavik.model.request.userInfo;

/**
 * 添加组织机构学时实体
 */
public class AddClassHourRequestParam {
    //学习项目id
    private String studyItemId;

    public String getStudyItemId() {
        return studyItemId;
    }

    public void setStudyItemId(String studyItemId) {
        this.studyItemId = studyItemId;
    }

    @Override
    public String toString() {
        return "AddClassHourRequestParam [studyItemId=" + studyItemId + "]";
    }
}
