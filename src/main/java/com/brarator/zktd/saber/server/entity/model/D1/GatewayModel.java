/*
 * In-memory state kept per gateway, held in six ConcurrentHashMaps. Each getter returns the live
 * map itself, not a copy, so every caller reads and changes the same shared state. Single puts and
 * gets are thread-safe, but a separate check followed by a put is not atomic. ConcurrentHashMap
 * rejects null keys and null values.
 */
package com.brarator.zktd.saber.server.entity.model.D1;

import com.brarator.zktd.saber.server.entity.json.GreenValue;
import com.brarator.zktd.saber.server.entity.json.enums.GreenCommandAddress;
import com.brarator.zktd.saber.server.entity.model.prjo.MusicYouzhuanProjo;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tuwien.auto.calimero.GroupAddress;

public class GatewayModel implements Serializable {

	private static final long serialVersionUID = -6303066953643444406L;

	/**
	 * Keyed by GroupAddress, so a lookup finds its entry only when the key's equals and hashCode
	 * match those of the stored address.
	 */
	private Map<GroupAddress, SaberDatapoint> datapointMap = new ConcurrentHashMap<>();

	/** 获取KNX datapoint目录 */
	public Map<GroupAddress, SaberDatapoint> getDatapointMap() {
		return datapointMap;
	}

	private Map<String, String> roomId2485GreenCircleIdMap = new ConcurrentHashMap<>();

	/** 获取机房到485绿环ID的映射 */
	public Map<String, String> getRoomId2485GreenCircleIdMap() {
		return roomId2485GreenCircleIdMap;
	}

	private Map<String, String> cubitorAddr2DeviceIdMap = new ConcurrentHashMap<>();
	
	/**
	 * Maps each cubitor address string to a device id string.
	 */
	public Map<String, String> getCubitorAddr2DeviceIdMap() {
		return cubitorAddr2DeviceIdMap;
	}

	/** 音乐有专状态锁 */
	private Map<String, MusicYouzhuanProjo> musicYouzhuanStatusMap = new ConcurrentHashMap<>();
	
	/** 音乐有专状态锁 */
	public Map<String, MusicYouzhuanProjo> getMusicYouzhuanStatusMap() {
		return musicYouzhuanStatusMap;
	}

	/** 绿环寄存器参数获取 */
	//cubitor地址，寄存器地址,value
	private Map<GreenCommandAddress, GreenValue> greenCircleRegisterMap = new ConcurrentHashMap<>();
	
	/** 绿环寄存器参数获取 */
	public Map<GreenCommandAddress, GreenValue> getGreenCircleRegisterMap() {
		return greenCircleRegisterMap;
	}

	/** KNXIP状态锁 */
	private Map<String, String> knxStatusMap = new ConcurrentHashMap<>();

	/** KNXIP状态锁 */
	public Map<String, String> getKnxStatusMap() {
		return knxStatusMap;
	}
}
