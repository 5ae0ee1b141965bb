/*
 * One question on an exam paper. The server supplies the type, title, score, up to six options a
 * to f and the correct answer; seleteans and seletescore are set locally on the device for the
 * user's answer and its score.
 */
package com.evlavik.model.response.courses;

import java.io.Serializable;

/**
 * 试卷的一道题
 */
public class PaperListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String type; // 0-单选题 其他-判断题
	private String title; // 题目
	/**
	 * The score is a String while seletescore is a double, so scoring needs a parse:
	 * Double.parseDouble("2.5") gives 2.5, while null throws NullPointerException and "" throws
	 * NumberFormatException.
	 */
	private String score; // 分值
	/**
	 * Each option is its own field and not a list, so a seventh option would need a new field and
	 * another getter and setter pair.
	 */
	private String a; // 选项A
	private String b; // 选项B
	private String c; // 选项C
	private String d; // 选项D
	private String e; // 选项E
	private String f; // 选项F
	private String answer; // 标准答案
	private String seleteans; // 作答的答案(本地)
	/**
	 * A primitive double, so an unanswered question reads 0.0, not null.
	 */
	private double seletescore; // 作答得分(本地)

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getA() {
		return a;
	}

	public void setA(String a) {
		this.a = a;
	}

	public String getB() {
		return b;
	}

	public void setB(String b) {
		this.b = b;
	}

	public String getC() {
		return c;
	}

	public void setC(String c) {
		this.c = c;
	}

	public String getD() {
		return d;
	}

	public void setD(String d) {
		this.d = d;
	}

	public String getE() {
		return e;
	}

	public void setE(String e) {
		this.e = e;
	}

	public String getF() {
		return f;
	}

	public void setF(String f) {
		this.f = f;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getSeleteans() {
		return seleteans;
	}

	public void setSeleteans(String seleteans) {
		this.seleteans = seleteans;
	}

	public double getSeletescore() {
		return seletescore;
	}

	public void setSeletescore(double seletescore) {
		this.seletescore = seletescore;
	}
}
