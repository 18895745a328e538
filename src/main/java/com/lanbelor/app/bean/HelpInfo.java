/*
 * One help entry: a question and its answer text. The field names start with capitals, so the
 * setters assign them without this.
 */
package com.lanbelor.app.bean;


public class HelpInfo {

	private String QuestionContent;
	private String AnswerContent;

	public String getQuestionContent() {
		return QuestionContent;
	}

	public void setQuestionContent(String questionContent) {
		QuestionContent = questionContent;
	}

	public String getAnswerContent() {
		return AnswerContent;
	}

	public void setAnswerContent(String answerContent) {
		AnswerContent = answerContent;
	}
}
