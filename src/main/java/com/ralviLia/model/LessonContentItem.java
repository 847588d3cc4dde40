/*
 * Serializable record of one result entry tied to a lesson and a user. It holds ids, a level as
 * both a number and a name, a score, a status and a creation time, and its accessors only read and
 * assign the public fields.
 */
package com.ralviLia.model;

import java.io.Serializable;

public class LessonContentItem implements Serializable{

    public int lessonId;
    public String levelName;
    /**
     * Score is a String here, while other models in this package use int or double, so callers
     * must parse it before doing arithmetic.
     */
    public String score;
    public String createTime;
    /**
     * resultId and userId are long, unlike the int lessonId, so they can hold values above
     * Integer.MAX_VALUE.
     */
    public long resultId;
    public int status;
    /**
     * level and levelName are set separately, and nothing here keeps them consistent.
     */
    public int level;
    public long userId;

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getResultId() {
        return resultId;
    }

    public void setResultId(long resultId) {
        this.resultId = resultId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
