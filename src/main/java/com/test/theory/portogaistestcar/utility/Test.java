package com.test.theory.portogaistestcar.utility;

/**
 * One question: P1 is its text, Q1 to Q4 the answers ("" when absent), Answer the right answer's
 * number as text, IDimg the asset image without ".jpg" ("" for none).
 */
public class Test {
    private int ID;
    private String P1;
    private String Q1;
    private String Q2;
    private String Q3;
    private String Q4;
    private String Answer;
    private String IDimg;
    private String Explication;

    public Test(int ID, String P1, String Q1, String Q2, String Q3, String Q4, String Answer, String IDimg, String Explication) {
        this.ID = ID;
        this.P1 = P1;
        this.Q1 = Q1;
        this.Q2 = Q2;
        this.Q3 = Q3;
        this.Q4 = Q4;
        this.Answer = Answer;
        this.IDimg = IDimg;
        this.Explication = Explication;
    }

    public int getID() {
        return ID;
    }

    public String getP1() {
        return P1;
    }

    public String getQ1() {
        return Q1;
    }

    public String getQ2() {
        return Q2;
    }

    public String getQ3() {
        return Q3;
    }

    public String getQ4() {
        return Q4;
    }

    public String getAnswer() {
        return Answer;
    }

    public String getIDimg() {
        return IDimg;
    }

    public String getExplication() {
        return Explication;
    }
}
