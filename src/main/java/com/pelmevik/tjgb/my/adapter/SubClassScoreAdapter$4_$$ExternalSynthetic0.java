/*
 * Empty public class in the adapter package, declaring no members.
 */
package com.pelmevik.tjgb.my.adapter;

public class SubClassScoreAdapter$4_$$ExternalSynthetic0 {

}
