package com.pelmevik.tjgb;

/**
 * This class allows the data binding gradle plugin to know the list of classes it should look into
 * to find adapters.
 */
public class DataBindingTriggerClass {
}
