/*
 * Holds the game's running counters: the score, a number count and the grade, which starts at 1.
 * No method checks bounds, so cutScore and cutNumberCount can take the values below zero.
 */
package com.velrinor.recycled.utils;

import com.velrinor.recycled.MySurfaceView;

//专门统计分数的工具类

public class ScoreIndicator {

	private int score = 0;
	// 当前等级的分数

	private int numberCount = 0;
	// 总数字
	
	private int grade = 1;
	// 当前等级

	public int getCurrentScore() {
		return score;
	}
	
	public int getCurrentGrade(){
		return grade;
	}

	public void upgrade() {
		// Plays the upgrade sound; the score is left unchanged, and resetting it needs a separate
		// initScore call.
		MySurfaceView.spp.playUpdate();
		grade++;
	}

	public void addScore(int s) {
		score += s;
	}

	public void cutScore(int s) {
		score -= s;
	}

	public void initScore() {
		score = 0;
	}

	public int getCurrentNumberCount() {
		return numberCount;
	}

	public void addNumberCount(int count) {
		numberCount += count;
	}

	public void cutNumberCount(int count) {
		numberCount -= count;
	}
	public void initNumberCount(){
		numberCount = 0;
	}
}
