/*
 * Holds one listening paper in a single static shared instance: its ids, name, score, test
 * duration, zip URL, parts, a flat list of all actions, and flags for activity mode and score
 * display. getInstance creates that object lazily under a lock, and after that every caller reads
 * and writes the same fields. isComplete walks allAction and checks that each action of type 1, 4
 * or 5 has its file at a path built from g_2.a(id), so id and allAction must be set before it is
 * called. setShowScore turns an int status into the showScore flag.
 */
package com.ralviLia.model;

import b.b.i.g_2;
import b.b.i.h_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ListenPaperModel {
    public long id;

    public String name;

    /**
     * A single String, not a list; nothing here splits it into separate ids.
     */
    public String partIds;

    public int lessonId;

    public double score;

    public long testDuration;

    public String zipUrl;

    /**
     * Both lists start empty, not null; setListenPartModelList and setAllAction replace them with
     * the caller's list itself.
     */
    public List<ListenPartModel> listenPartModelList = new ArrayList<>();

    public List<ListenActionItem> allAction = new ArrayList<>();

    public int selectType;

    public boolean isActivity = false;

    public boolean isExamActivity = false;

    public int submitEvalMode;

    public String version;

    public String submitUr;

    /**
     * Starts at -1 rather than 0, so a taskid that was never set reads -1.
     */
    public long taskid = -1;

    /**
     * There is no boolean setter; setShowScore takes an int status code and converts it.
     */
    public boolean showScore; //全部显示多少分

    public long testId;

    /**
     * Public and static, so code can also replace or clear it directly; getInstance creates a new
     * object only while this is null.
     */
    public static ListenPaperModel instance;

    public static ListenPaperModel getInstance() {
        // The first null check avoids the lock once the instance exists; the second, inside the
        // lock, stops two threads that both saw null from each creating an object.
        if (instance == null) {
            synchronized (ListenPaperModel.class) {
                if (instance == null) {
                    instance = new ListenPaperModel();
                }
            }
        }
        return instance;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPartIds() {
        return partIds;
    }

    public void setPartIds(String partIds) {
        this.partIds = partIds;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public List<ListenPartModel> getListenPartModelList() {
        return listenPartModelList;
    }

    public void setListenPartModelList(List<ListenPartModel> listenPartModelList) {
        this.listenPartModelList = listenPartModelList;
    }


    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public long getTestDuration() {
        return testDuration;
    }

    public void setTestDuration(long testDuration) {
        this.testDuration = testDuration;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public List<ListenActionItem> getAllAction() {
        return allAction;
    }


    public void setAllAction(List<ListenActionItem> allAction) {
        this.allAction = allAction;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public boolean isActivity() {
        return isActivity;
    }

    /**
     * Sets both activity flags together; there is no setter for isExamActivity alone, so a caller
     * that wants to keep it must pass its current value.
     */
    public void setActivity(boolean activity, boolean examActivity) {
        isActivity = activity;
        isExamActivity = examActivity;
    }

    public boolean isExamActivity() {
        return isExamActivity;
    }

    public int getSubmitEvalMode() {
        return submitEvalMode;
    }

    public void setSubmitEvalMode(int submitEvalMode) {
        this.submitEvalMode = submitEvalMode;
    }

    public String getSubmitUr() {
        return submitUr;
    }

    public void setSubmitUr(String submitUr) {
        this.submitUr = submitUr;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getTaskid() {
        return taskid;
    }

    public void setTaskid(long taskid) {
        this.taskid = taskid;
    }

    /**
     * Returns false when allAction is null or empty. Otherwise each action of type 1, 4 or 5 has
     * its file name appended to g_2.a(id), and the first path with no existing file returns false.
     * Actions of other types are not checked, so a list holding only type 2 actions returns true.
     */
    public boolean isComplete() {
        if (null != allAction && allAction.size() != 0) {
            for (ListenActionItem actionItem : allAction) {
                if (actionItem.getActionType() == 1) {
                    // The path is built by plain concatenation with no separator added, so any
                    // separator has to come from the result of g_2.a(id).
                    String uri = g_2.a(id) + actionItem.getFileName();
                    File file = new File(uri);
                    if (!file.exists()) {
                        return false;
                    }
                } else if (actionItem.getActionType() == 4) {
                    // Types 4 and 5 build the same kind of path from fineNameMp3; only type 1 uses
                    // fileName.
                    String uri = g_2.a(id) + actionItem.getFineNameMp3();
                    File file = new File(uri);
                    if (!file.exists()) {
                        return false;
                    }
                } else if (actionItem.getActionType() == 5) {
                    String uri = g_2.a(id) + actionItem.getFineNameMp3();
                    File file = new File(uri);
                    if (!file.exists()) {
                        return false;
                    }
                }
            }
        } else {
            return false;
        }

        return true;
    }

    public boolean isShowScore() {
        return showScore;
    }

    /**
     * Maps 0 to false and both 1 and 2 to true, and status 2 also calls h_2.b().a() before setting
     * the flag. Any other value, such as 3 or -1, leaves showScore unchanged.
     */
    public void setShowScore(int scoreStatus) {
        if (scoreStatus == 0){
            showScore = false;
        }else if (scoreStatus == 1){
            showScore = true;
        }else if (scoreStatus == 2){
            h_2.b().a();
            showScore = true;
        }
    }

    public long getTestId() {
        return testId;
    }

    public void setTestId(long testId) {
        this.testId = testId;
    }
}
