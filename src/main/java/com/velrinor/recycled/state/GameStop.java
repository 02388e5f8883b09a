/*
 * Settles a finished round. It stops the music, halts play, adds the round score to today's total,
 * then compares the round with the stored best grade and score to pick the fail state 3 or the win
 * state 2. Both paths save a year:month:day:todayScore:grade:score record through SaveData.
 */
package com.velrinor.recycled.state;

import com.velrinor.recycled.MySurfaceView;
import com.velrinor.recycled.datautils.OutInputData;

/**
 * @function 游戏结算（检测游戏是否失败或结束返回结算状态）
 */
public class GameStop {
	private long row;

	public void logic() {
		
		/* 停止背景音乐 */
		if (MySurfaceView.bgMusic.isPlay)
			MySurfaceView.bgMusic.stop();
		GameStarting.isStart = false;

		MySurfaceView.todayScore += GameStarting.scoreIndicator.getCurrentScore();

		/* 如果游戏失败 */
		if (MySurfaceView.hGrade >= GameStarting.scoreIndicator.getCurrentGrade()
				&& MySurfaceView.hScore > GameStarting.scoreIndicator.getCurrentScore()) {
			MySurfaceView.spp.playHeihei();
			String date = MySurfaceView.year + ":" + MySurfaceView.month + ":"
							+ MySurfaceView.day;
			String currentData = MySurfaceView.todayScore + ":"
								+ MySurfaceView.hGrade + ":"
								+ MySurfaceView.hScore;
			// Resetting row to -1 makes SaveData write once for each call of logic.
			row = -1;
			SaveData(date, date + ":" + currentData);
			MySurfaceView.gameFail = new GameFail();
			MySurfaceView.gameState = 3;
		}
		/* 如果游戏成功 */
		else {
			/* 播放胜利音乐 */
			MySurfaceView.spp.playWin();
			if(MySurfaceView.hGrade < GameStarting.scoreIndicator.getCurrentGrade())
				MySurfaceView.hGrade = GameStarting.scoreIndicator.getCurrentGrade();
			if(MySurfaceView.hScore <= GameStarting.scoreIndicator.getCurrentScore())
				MySurfaceView.hScore = GameStarting.scoreIndicator.getCurrentScore();
			String date = MySurfaceView.year + ":" + MySurfaceView.month + ":"
							+ MySurfaceView.day;
			String currentData = MySurfaceView.todayScore + ":"
								+ MySurfaceView.hGrade + ":"
								+ MySurfaceView.hScore;
			row = -1;
			SaveData(date, date + ":" + currentData);
			/* 初始化数据 */
			MySurfaceView.initData();

			/* 此处进入胜利界面 */
			MySurfaceView.gameWin = new GameWin();
			MySurfaceView.gameState = 2;
		}
	}

	public void SaveData(String date, String data) {
		if(row == -1)
		{
			row = OutInputData.outData(date, data);
		}
	}
}
