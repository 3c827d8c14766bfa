/*
 * Integer flag values: 0x01 for true and 0x00 for false.
 */
package com.common.base;

public class CommonConstants {

    public static final  int TRUE  = 0x01;
    public static final  int FLASE = 0x00;


}
