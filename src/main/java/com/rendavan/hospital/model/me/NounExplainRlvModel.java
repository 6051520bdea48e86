/*
 * Holds a title and its explanation text; the only constructor sets both, setters can change them
 * later, and neither value is checked.
 */
package com.rendavan.hospital.model.me;

public class NounExplainRlvModel {

    private String title;

    private String nounExplain;

    public NounExplainRlvModel(String title, String nounExplain) {
        this.title = title;
        this.nounExplain = nounExplain;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNounExplain() {
        return nounExplain;
    }

    public void setNounExplain(String nounExplain) {
        this.nounExplain = nounExplain;
    }
}
