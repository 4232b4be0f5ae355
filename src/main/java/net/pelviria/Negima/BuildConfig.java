package net.pelviria.Negima;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
