package com.dravalix.pirate.dorrevik;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
