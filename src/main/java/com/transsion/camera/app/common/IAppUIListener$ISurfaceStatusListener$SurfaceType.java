/*
 * Lists the four kinds of surface that a surface-status listener can be told about.
 */
package com.transsion.camera.app.common;

public enum IAppUIListener$ISurfaceStatusListener$SurfaceType {
    DEFAULT,
    AUX,
    Background,
    Slave
}
