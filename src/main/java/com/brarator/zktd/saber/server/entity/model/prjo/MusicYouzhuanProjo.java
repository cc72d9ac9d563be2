/*
 * Holds three string settings, for start-stop, play-pause and volume, with Lombok-generated
 * accessors.
 */
package com.brarator.zktd.saber.server.entity.model.prjo;

import lombok.Data;

@Data
public class MusicYouzhuanProjo {

    private String startStop; //启停
    private String playPause;  //播放/暂停
    private String voice; //音量调节
}
