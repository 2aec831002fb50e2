/*
 * Holds shared string keys for intent extras and shared preferences, plus ad unit identifiers;
 * every field except ADD_BANNER_ID is static, so it is read as C.NAME without creating a C object.
 */
package com.cyneria;

public class C {
	public static String INTENT_THEME ="theme";
	public static String SHARED_THEME="shared_theme";
	public static String INTENT_MESSAGE="message";
	public static String INTENT_NO="no";
	public static String INTENT_CONTACT="no";
	public static String SHARED_COLOR ="color";
	public static String SHARED_TEXT_SIZE ="size";
	public static String SHARED_INCOMMING_CALL ="incomming";
	public static String SHARED_MESSAGE ="share_message"; 
	public static String SHARED_OUTGOINGCALL ="outGoingCall";
	public static String ADD_MOB_INTERSTIAL_ADD="ca-app-pub-0000000000000000/0000000000";
	/**
	 * This is an instance field, so reading it needs a C instance, unlike the static keys around
	 * it.
	 */
	public  final String ADD_BANNER_ID="ca-app-pub-0000000000000000/1111111111";

	
	public final static String SHARED_PREFRENCES_IS_FIRST_TIME = "is_firstTIme";
}
