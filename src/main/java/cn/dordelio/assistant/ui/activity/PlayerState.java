/*
 * Three playback states: idle, preparing and prepared.
 */
package cn.dordelio.assistant.ui.activity;

/**
 * 枚举定义播放状态
 * 
 */
enum PlayerState {
	PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PREPARED
};
