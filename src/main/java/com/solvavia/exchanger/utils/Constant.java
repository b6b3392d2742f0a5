package com.solvavia.exchanger.utils;

/**
 * Holds the preference key and value that record a created shortcut.
 */
public class Constant {
    //Shortcut
    public static final int EXCHANGER_SHORTCUT_CREATE = 1;
    public static final String exchanger_create_shortcut = "EXCHANGER_SHORTCUT";
}
