package b.b.f;

/**
 * Stand-in for a class of an obfuscated library that can't be had: one stored answer of a user to
 * a question of a listening part, with its score.
 */
public class AnswerRecord {
    public long userId;
    public long partId;
    public long questionId;
    public long resourceViewId;
    public double score;

    public AnswerRecord(long userId, long partId, long questionId, long resourceViewId, double score) {
        this.userId = userId;
        this.partId = partId;
        this.questionId = questionId;
        this.resourceViewId = resourceViewId;
        this.score = score;
    }

    public double getScore() {
        return score;
    }
}
