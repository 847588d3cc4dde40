/*
 * Holds the result of one part: its name, earned and total scores, a preview address, HTML
 * content, and one lableItem per question. The nested lableItem carries each question's id, label,
 * user answer, recorded audio reference and its own score pair. Nothing here keeps the part's
 * score or allScore equal to the sum of its label scores; both are stored as given.
 */
package com.ralviLia.model;

import java.util.ArrayList;
import java.util.List;

public class RecordPartItem {
    public String partName;
    public double allScore;
    public double score;
    public String previewResultUrl;
    public String htmlContent;
    /**
     * Starts as an empty list so the getter returns a list before any setter call. setLableList
     * stores whatever it receives, including null, and keeps the caller's list rather than a copy.
     */
    public List<lableItem> lableList = new ArrayList<>();

    public double getAllScore() {
        return allScore;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public List<RecordPartItem.lableItem> getLableList() {
        return lableList;
    }

    public String getPartName() {
        return partName;
    }

    public String getPreviewResultUrl() {
        return previewResultUrl;
    }

    public double getScore() {
        return score;
    }

    public void setAllScore(double allScore) {
        this.allScore = allScore;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public void setLableList(List<lableItem> lableList) {
        this.lableList = lableList;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public void setPreviewResultUrl(String previewResultUrl) {
        this.previewResultUrl = previewResultUrl;
    }

    public void setScore(double score) {
        this.score = score;
    }

    /**
     * Static, so it can be created without an enclosing RecordPartItem.
     */
    public static class lableItem {
        public String labelName;
        public String userAnswer;
        public double score;
        public String webRecordAudio;
        public double allScore;
        /**
         * A long, matching the long question ids used by ListenQuestionItem.
         */
        public long questionId;

        public double getAllScore() {
            return allScore;
        }

        public String getLabelName() {
            return labelName;
        }

        public long getQuestionId() {
            return questionId;
        }

        public double getScore() {
            return score;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public String getWebRecordAudio() {
            return webRecordAudio;
        }

        public void setAllScore(double allScore) {
            this.allScore = allScore;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public void setQuestionId(long questionId) {
            this.questionId = questionId;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setUserAnswer(String userAnswer) {
            this.userAnswer = userAnswer;
        }

        public void setWebRecordAudio(String webRecordAudio) {
            this.webRecordAudio = webRecordAudio;
        }
    }
}
