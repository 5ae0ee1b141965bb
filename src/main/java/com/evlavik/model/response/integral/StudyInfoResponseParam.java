/*
 * Groups the member's point totals with two rankings. All five fields are set and read
 * independently, and nothing is computed here.
 */
package com.evlavik.model.response.integral;

import java.util.List;

/**
 * 积分与学习时长信息
 */
public class StudyInfoResponseParam {

	private int myIntegralAll;	//总积分
	private int myIntegralUsed;//已使用积分
	/**
	 * This value is not derived from the other two: if the total is 100 and the used amount is 30,
	 * it reads 70 only when the producer also sets 70.
	 */
	private int myIntegralRemain;//剩余积分
	/**
	 * Both rankings use TopListResponseParam, which carries both studyhour and integralNum, so one
	 * element type fills either list.
	 */
	private List<TopListResponseParam> integralList;//积分排行榜
	private List<TopListResponseParam> hourList;//学习时长排行榜

	public int getMyIntegralAll() {
		return myIntegralAll;
	}

	public int getMyIntegralUsed() {
		return myIntegralUsed;
	}

	public int getMyIntegralRemain() {
		return myIntegralRemain;
	}

	public List<TopListResponseParam> getIntegralList() {
		return integralList;
	}

	public List<TopListResponseParam> getHourList() {
		return hourList;
	}

	public void setMyIntegralAll(int myIntegralAll) {
		this.myIntegralAll = myIntegralAll;
	}

	public void setMyIntegralUsed(int myIntegralUsed) {
		this.myIntegralUsed = myIntegralUsed;
	}

	public void setMyIntegralRemain(int myIntegralRemain) {
		this.myIntegralRemain = myIntegralRemain;
	}

	public void setIntegralList(
            List<TopListResponseParam> integralList) {
		this.integralList = integralList;
	}

	public void setHourList(List<TopListResponseParam> hourList) {
		this.hourList = hourList;
	}
}
