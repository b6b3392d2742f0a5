package com.solvavia.exchanger.utils;

/**
 * Holds the shortcut request code and the extra key used for shortcut intents.
 */
public class Constant {
    //Shortcut
    public static final int EXCHANGER_SHORTCUT_CREATE = 1;
    public static final String exchanger_create_shortcut = "EXCHANGER_SHORTCUT";
}
