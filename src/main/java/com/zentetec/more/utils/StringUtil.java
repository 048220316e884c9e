package com.zentetec.more.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能：封装String工具
 */
public class StringUtil {
	
	/**
	 * 判断一个字符串是否为空
	 * @param str		需要判断的字符串
	 * @return			true：空，false：不空
	 */
	public static boolean isEmpty(String str){
		boolean flag = false;
		if(str==null) {
			flag = true;
		}else{
			str = str.trim();
			// The literal text "null", after trimming, counts as empty.
			if("".equals(str)||"null".equals(str)){
				flag = true; 
			}
		}
		return flag;
	}
	
	/**
	 * 功能：拼接字符串
	 * @param str1	第一个字符串
	 * @param str2	第二个字符串
	 * @return 合成字符串
	 */
	public static String appendString(String str1, String str2){
		
		String str = null;
		if(!StringUtil.isEmpty(str1)&&!StringUtil.isEmpty(str2)){
			// A new local builder is made on every call, so concurrent calls each keep
			// their own output.
			StringBuilder builder = new StringBuilder();
			builder.append(str1).append(str2);
			str = builder.toString();
		}else if(StringUtil.isEmpty(str1)&&!StringUtil.isEmpty(str2)){
			str = str2;
		}else{
			str = str1;
		}
		
		
		return str;
	}
	
	
	/**
	 * 功能：判断一个字符串是否是合法的邮件地址
	 * @param email	邮件地址串
	 * @return 邮件地址对错的布尔值
	 */
	public static boolean isEmail(String email){
		boolean flag = false;
		if(!isEmpty(email)){
			String regex = "\\w+@(\\w+\\.)+[a-z]{2,3}";
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(email);
			if(matcher.matches()){
				System.out.println("有效邮件地址");
				flag = true;
			}else{
				System.out.println("无效邮件地址");
			}
		}
		return flag;
	}
	
	/**
	 * 功能：判断一个字符串是否是合法的卡
	 * @param code	卡号串
	 * @return 卡号对错的布尔值
	 */
	public static boolean isCardNo(String code){
		// Only 9 to 30 digits and nothing else. Passing null throws a NullPointerException.
		Pattern pattern = Pattern.compile("^\\d{9,30}$");
		Matcher matcher = pattern.matcher(code);
		return matcher.find();
	}
	
	/**
	 * 功能：判断一个字符串是否是合法的验证码
	 * @param code	验证码串
	 * @return 验证码对错的布尔值
	 */
	public static boolean isMsgCode(String code){
		Pattern pattern = Pattern.compile("^\\d{6}$");
		Matcher matcher = pattern.matcher(code);
		return matcher.find();
	}
	
	/**
	 * 功能：判断一个字符串是否是合法的url地址
	 * @param url	地址串
	 * @return url地址对错的布尔值
	 */
	public static boolean isUrl(String url){
		Pattern pattern = Pattern.compile("http(s)?://([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?");
		Matcher matcher = pattern.matcher(url);
		return matcher.matches();
	}
	
	/**
	 * 功能：判断一个字符串是否是合法的平台号
	 * @param platform	平台号串
	 * @return 平台号对错的布尔值
	 */
	public static boolean isPlatform(String platform){
		// One "p" followed by at least one digit, e.g. "p123".
		Pattern pattern = Pattern.compile("[p]{1}[0-9]+");
		Matcher matcher = pattern.matcher(platform);
		return matcher.matches();
	}
	
	/**
	 * 功能：判断一个字符串是否是合法的手机号码
	 * @param num	手机号码
	 * @return 手机对错的布尔值
	 */
	public static boolean isMobile(String num){
		
		if(isEmpty(num))return false;
		// Eleven digits that begin with a listed three-digit prefix, e.g. "13812345678".
		Pattern pattern = Pattern.compile("^((13[0-9])|(145)|(147)|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$");
		Matcher matcher = pattern.matcher(num);
		return matcher.find();
	}
	
	/**
	 * 功能：判断一个字符串是否是合法的密码
	 * @param pwd	密码
	 * @return 密码对错的布尔值
	 */
	public static boolean isPassword(String pwd){
		Matcher m1 = Pattern.compile("^[0-9]+$").matcher(pwd);
		Matcher m2 = Pattern.compile("^[a-zA-Z]+$").matcher(pwd);
		Matcher m3 = Pattern.compile("^[0-9a-zA-Z]{6,}$").matcher(pwd);
		// At least 6 letters or digits, mixing both: "abc123" passes, "123456" and "abcdef" fail.
		return !m1.find()&&!m2.find()&&m3.find();
	}
	
	/**
	 * 功能：判断是否包含中文
	 * @param str	待检查的串
	 * @return 是否包含中文
	 */
	public static boolean isChinese(String str){
		// Looks for a single character in the common CJK range, so one Chinese character anywhere
		// is enough.
		Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher matcher = pattern.matcher(str);
		return matcher.find();
	}
	
}
