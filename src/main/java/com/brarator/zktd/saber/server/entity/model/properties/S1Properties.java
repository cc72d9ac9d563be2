package com.brarator.zktd.saber.server.entity.model.properties;

import lombok.Data;

@Data
public class S1Properties {

    /*
    * address used to bind or listen
    *
    * */
    public String ip;

    /*
    * listen port
    *
    * */
    public Integer port;


    /*
    * server heartbeat time interval(second)
    *
    * */
    public Integer heartInterval;

    /*
    * client session timeout time(second)
    *
    * */
    public Integer sessionTimeout;

    /*
    * connection pool size for incoming connections
    *
    * */
    public Integer poolSize;
}
