package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * A class sign-in. The sign-in screens keep a field of this type; its result reaches them through
 * SignClassCallback.
 */
public class Sign implements Serializable {
}
