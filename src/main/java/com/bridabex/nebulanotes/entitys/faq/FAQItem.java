/*
 * Immutable question-and-answer pair. Both texts are fixed in the constructor, which checks
 * nothing, so a null is stored as given.
 */
package com.bridabex.nebulanotes.entitys.faq;

public class FAQItem {
    private final String question;
    private final String answer;

    public FAQItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
