package com.cyneria;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
