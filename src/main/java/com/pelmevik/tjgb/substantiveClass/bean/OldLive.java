/*
 * Empty serializable class with no fields or methods, so its instances carry no data.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

public class OldLive implements Serializable{
}
