/*
 * String constants for KNX datapoint type IDs in main.sub notation. This is the form that the
 * dptID argument of SaberDatapoint's constructor takes.
 */
package com.brarator.zktd.saber.server.entity.model.D1;

/**
 * KNX DPT(Data Point Type)
 */
public class KnxDPT {

	public static final String ON_OFF_DPT = "1.001";
	public static final String START_STOP_DPT = "1.010";
	public static final String ENERGY_DPT = "9.021";
	public static final String TEMPERATURE_DPT = "9.001";
	public static final String AIR_MODEL_DPT = "1.100";
	public static final String DIMMING_DPT = "5.001";
	public static final String INT_7001_DPT = "7.001";
	public static final String PERCENT_9007_DPT = "9.007";

}
