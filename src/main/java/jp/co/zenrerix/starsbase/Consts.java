/*
 * Holds app-wide constants: a debug flag, the SNS screenshot file name and a tweet request code.
 */
package jp.co.zenrerix.starsbase;

public class Consts {
    public static final boolean DEBUG = true;
    public static final String SNS_POST_TEMP_IMG_FILE_NAME = "sns_ss.png";
    public static final int ON_ACTIVITY_RESULT_CODE_POST_TWEET = 100;    
}
