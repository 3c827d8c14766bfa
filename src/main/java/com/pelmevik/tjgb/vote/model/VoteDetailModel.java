/*
 * Plain holder of one question's id, text, type and choices, with a nested model for each choice's
 * id, answer text and vote count. All numbers are primitive ints, so absent values read 0 rather
 * than null.
 */
package com.pelmevik.tjgb.vote.model;

import java.util.List;

/**
 * A survey question as VoteUtil decodes it from JSON: type is the "checkBox" key, and each
 * choice carries its vote count.
 */
public class VoteDetailModel {
    private int id;
    private String text;
    private int type;
    /**
     * Elements are instances of the non-static inner class below. Code creating one with new needs
     * an enclosing VoteDetailModel, as in model.new VoteDetailChoiceModel().
     */
    private List<VoteDetailChoiceModel> choices;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<VoteDetailChoiceModel> getChoices() {
        return choices;
    }

    public void setChoices(List<VoteDetailChoiceModel> choices) {
        this.choices = choices;
    }

    /**
     * One choice of the enclosing question.
     */
    public class VoteDetailChoiceModel {
        private int id;
        /**
         * A primitive, so a choice without a count reads 0 votes.
         */
        private int voteCount;
        private String answer;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getVoteCount() {
            return voteCount;
        }

        public void setVoteCount(int voteCount) {
            this.voteCount = voteCount;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
