/*
 * Shared strings for token handling: the bearer prefix and header name for the access token, claim
 * names, and key prefixes for third-party login state and stored tokens.
 */
package cn.syrovo.xboot.common.constant;

public interface SecurityConstant {

	/**
	 * token分割
	 */
	String TOKEN_SPLIT = "Bearer ";

	/**
	 * JWT签名密钥
	 */
	String JWT_SIGN_KEY = "YOUR_JWT_SIGN_KEY";

	/**
	 * token参数头
	 */
	String HEADER = "accessToken";

	/**
	 * 权限参数头
	 */
	String AUTHORITIES = "authorities";

	/**
	 * 保存登录时间
	 */
	String SAVE_LOGIN = "saveLogin";

	/**
	 * 前端编码标识
	 */
	String GITHUB_STATE = "XBOOT_GITHUB:";

	/**
	 * QQ and Weibo login-state prefixes, following the GitHub form above.
	 */
	String QQ_STATE = "XBOOT_QQ:";

	String WEIBO_STATE = "XBOOT_WEIBO:";

	/**
	 * redis中token前缀
	 */
	String TOKEN_PRE = "XBOOT_TOKEN_PRE:";

	/**
	 * token用户信息
	 */
	String USER_TOKEN = "XBOOT_USER_TOKEN:";
}
