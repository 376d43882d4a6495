/*
 * Names the two kinds of log entry: operations and logins.
 */
package cn.syrovo.xboot.common.enums;

public enum LogType {

	OPERATION, LOGIN
}
