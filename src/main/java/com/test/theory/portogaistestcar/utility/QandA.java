/*
 * Holds a list entry's label and its correct and incorrect counts, set once in the constructor and
 * only read through getters.
 */
package com.test.theory.portogaistestcar.utility;

/**
 * One entry of the marathon list with its stored counts.
 */
public class QandA {
    private String question;
    private int correct;
    private int incorrect;

    public QandA(String question, int correct, int incorrect) {
        this.question = question;
        this.correct = correct;
        this.incorrect = incorrect;
    }

    public String getQuestion() {
        return question;
    }

    public int getCorrect() {
        return correct;
    }

    public int getIncorrect() {
        return incorrect;
    }
}
