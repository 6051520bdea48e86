/*
 * Holds a list of ClassifyModel entries; with no constructor argument the list is null until
 * setClassifyModelList is called.
 */
package com.rendavan.hospital.event;

import com.rendavan.hospital.model.video.ClassifyModel;

import java.util.List;

public class VideoClassifyEvent {

    private List<ClassifyModel> classifyModelList;

    public List<ClassifyModel> getClassifyModelList() {
        return classifyModelList;
    }

    public void setClassifyModelList(List<ClassifyModel> classifyModelList) {
        this.classifyModelList = classifyModelList;
    }
}
