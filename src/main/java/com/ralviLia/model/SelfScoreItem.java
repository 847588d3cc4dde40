/*
 * Flat holder for one lesson's self-score summary: numeric scores and completion values for
 * dialog, word, sentence, culture and homework, a lesson name, a total, and a set of change flags.
 * Every number is a double, including the finish values. totalScore is stored as given, and
 * nothing here derives it from the other fields or checks that it matches them. Each flag is an
 * independent boolean with no link to the score it sits beside.
 */
package com.ralviLia.model;

public class SelfScoreItem {
    public double finishHomeworkScore;
    public double finishDialog;
    public double finishDialogScore;
    public double finishWord;
    public String lessonName;
    public double firstDialogScore;
    public double finishCulture;
    public double homeworkScore;
    public double secondDialogScore;
    public double finishSentence;
    /**
     * All five change flags default to false until set.
     */
    public boolean wordChange;
    public boolean sentenceChange;
    public boolean exerciseScoreUpdate;
    public boolean dialogChange;
    /**
     * Stored, not computed, so it can disagree with the component scores if they are set
     * separately.
     */
    public double totalScore;
    /**
     * The getter and setter keep this exact spelling, so any mapping by bean property name sees it
     * as written.
     */
    public boolean cultureChangee;

    public double getFinishCulture() {
        return finishCulture;
    }

    public double getFinishDialog() {
        return finishDialog;
    }

    public double getFinishDialogScore() {
        return finishDialogScore;
    }

    public double getFinishHomeworkScore() {
        return finishHomeworkScore;
    }

    public double getFinishSentence() {
        return finishSentence;
    }

    public double getFinishWord() {
        return finishWord;
    }

    public double getFirstDialogScore() {
        return firstDialogScore;
    }

    public double getHomeworkScore() {
        return homeworkScore;
    }

    public String getLessonName() {
        return lessonName;
    }

    public double getSecondDialogScore() {
        return secondDialogScore;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public boolean isCultureChangee() {
        return cultureChangee;
    }

    public boolean isDialogChange() {
        return dialogChange;
    }

    public boolean isExerciseScoreUpdate() {
        return exerciseScoreUpdate;
    }

    public boolean isSentenceChange() {
        return sentenceChange;
    }

    public boolean isWordChange() {
        return wordChange;
    }

    public void setCultureChangee(boolean cultureChangee) {
        this.cultureChangee = cultureChangee;
    }

    public void setDialogChange(boolean dialogChange) {
        this.dialogChange = dialogChange;
    }

    public void setExerciseScoreUpdate(boolean exerciseScoreUpdate) {
        this.exerciseScoreUpdate = exerciseScoreUpdate;
    }

    public void setFinishCulture(double finishCulture) {
        this.finishCulture = finishCulture;
    }

    public void setFinishDialog(double finishDialog) {
        this.finishDialog = finishDialog;
    }

    public void setFinishDialogScore(double finishDialogScore) {
        this.finishDialogScore = finishDialogScore;
    }

    public void setFinishHomeworkScore(double finishHomeworkScore) {
        this.finishHomeworkScore = finishHomeworkScore;
    }

    public void setFinishSentence(double finishSentence) {
        this.finishSentence = finishSentence;
    }

    public void setFinishWord(double finishWord) {
        this.finishWord = finishWord;
    }

    public void setFirstDialogScore(double firstDialogScore) {
        this.firstDialogScore = firstDialogScore;
    }

    public void setHomeworkScore(double homeworkScore) {
        this.homeworkScore = homeworkScore;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setSecondDialogScore(double secondDialogScore) {
        this.secondDialogScore = secondDialogScore;
    }

    public void setSentenceChange(boolean sentenceChange) {
        this.sentenceChange = sentenceChange;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public void setWordChange(boolean wordChange) {
        this.wordChange = wordChange;
    }
}
