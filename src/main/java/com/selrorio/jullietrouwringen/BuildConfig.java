package com.selrorio.jullietrouwringen;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
