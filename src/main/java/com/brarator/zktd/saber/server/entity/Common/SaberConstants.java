/*
 * Holds two fixed marker strings, one named for sending and one for receiving.
 */
package com.brarator.zktd.saber.server.entity.Common;

public class SaberConstants {

	public static final String SEND_PREFIX = "||------->>>>>";

	public static final String REACIVE_PREFIX = "||<<<<<-------";

}
