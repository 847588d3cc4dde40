/*
 * Plain holder for one question inside a listening action item. ListenPartModel uses id as the
 * AnswerRecord lookup key and for queryQuestionId. It sums score as a segment's total and tests
 * questionType for non-zero in isEva.
 */
package com.ralviLia.model;

public class ListenQuestionItem {
    public long id;
    public double score;
    public int questionType;
    public String answer;
    public int openEvalType;
    public String evalContent;

    public String getAnswer() {
        return answer;
    }

    public String getEvalContent() {
        return evalContent;
    }

    public long getId() {
        return id;
    }

    public int getOpenEvalType() {
        return openEvalType;
    }

    public int getQuestionType() {
        return questionType;
    }

    public double getScore() {
        return score;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setEvalContent(String evalContent) {
        this.evalContent = evalContent;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOpenEvalType(int openEvalType) {
        this.openEvalType = openEvalType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
