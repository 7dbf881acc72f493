package com.obmebex.sdkall.constants;

public class Constants {
	private static final Constants instance = new Constants();
	/** The channel that orders are made for. */
	public static String channel;
	/** The platform's yysqp setting, from the init answer. */
	public static String testStr;
	private boolean debug;
	private boolean logFalg;

	public static Constants getInstance() {
		return instance;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void setLogFalg(boolean logFalg) {
		this.logFalg = logFalg;
	}

	public boolean isLogFalg() {
		return logFalg;
	}
}
