package jp.co.zenrerix.galaxy;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
