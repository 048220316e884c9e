/*
 * Turns JSON or delimited text returned by the server into beans, lists and result maps for the
 * app. Most parse methods follow one pattern: handle an empty string with a fixed status and
 * message, parse the text with org.json, and check one marker field such as tempid, smid, rid, ids
 * or ResultCode. If the marker is set, a success branch fills a User or a plain map; if not,
 * ResultCode and Message are copied with defaults. JSONException is caught inside each method and
 * becomes a status and message entry, so callers read the returned raw Map by keys such as
 * "status" or "code", "message" and "user". A lazily created single instance holds the Gson used
 * by toGson.
 */
package com.zentetec.more.utils;

import com.google.gson.Gson;
import com.zentetec.more.R;
import com.zentetec.more.bean.Bank;
import com.zentetec.more.bean.Card;
import com.zentetec.more.bean.City;
import com.zentetec.more.bean.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	/**
	 * The single shared instance, created on the first getInstance call and reused after that.
	 */
	private static JsonUtil instance;
	/**
	 * Static, but assigned only in the private constructor. It is therefore set once getInstance
	 * has run, and toGson, being an instance method, can only be reached through that instance.
	 */
	private static Gson gson;

	private JsonUtil() {
		gson = new Gson();
	}

	public static JsonUtil getInstance() {
		// Lazy creation: the first call builds the instance and the Gson, and later calls return
		// the same object.
		if (instance == null) {
			instance = new JsonUtil();
		}
		return instance;
	}

	/**
	 * jsons转Bean
	 */
	public static List<City> paraseCityList(String jsons) {
		// Stays null when the input is empty, so callers must tell null (no input) apart from an
		// empty list. If the text is not a JSON array, the exception is printed and the empty list
		// created below is returned.
		List<City> list = null;
		if (!StringUtil.isEmpty(jsons)) {
			try {
				list = new ArrayList<City>();
				JSONArray jsobj = new JSONArray(jsons);
				for (int i = 0; i < jsobj.length(); i++) {
					// Each element is expected to be an inner array, for example ["A","01"].
					// optString returns its JSON text, which is then stripped of brackets and
					// quotes instead of being parsed again.
					String value = jsobj.optString(i);
					// Trace: ["A","01"] becomes A,01 and splits into ss = {"A","01"}, giving name
					// A and code 01. An element with no comma leaves ss with one entry, so ss[1]
					// throws ArrayIndexOutOfBoundsException, which this method does not catch.
					String[] ss = value.replace("[", "").replace("]", "")
							.replace("\"", "").replace("\"", "").split(",");
					City city = new City();
					city.setName(ss[0]);
					city.setCode(ss[1]);
					list.add(city);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * jsons转Bean
	 * 
	 * @param jsons
	 *            返回jsons串
	 * @return 结果Map
	 */
	public static Map paraseRegisterAccount(String jsons) {
		// The status value changes type by branch: it is an Integer (100 or 888) in some branches
		// and a String taken from ResultCode in another, so callers must compare it in a way that
		// handles both.
		Map map = new HashMap();
		if (StringUtil.isEmpty(jsons)) {
			map.put("status", 100);
			map.put("message", "实名认证获取信息失败,系统异常");
		} else {
			try {
				JSONObject jsonobj = new JSONObject(jsons);
				// optString returns an empty string for a missing key, so a response without
				// tempid takes the error branch below.
				String tempId = jsonobj.optString("tempid").toString(); // 获取临时ID
				if (!StringUtil.isEmpty(tempId)) {
					User user = new User();
					user.setMid(tempId);
					// LoanType and cardType are read with optInt, which yields 0 when the key is
					// absent or not numeric.
					user.setLoanType(jsonobj.optInt("LoanType"));
					user.setCompanyName(jsonobj.optString("CompanyName"));
					user.setPlatformName(jsonobj.optString("PlatformName"));
					user.setPlatformAccount(jsonobj
							.optString("LoanPlatformAccount"));
					user.setMddAccount(jsonobj
							.optString("MoneymoremoreAccount"));
					user.setRealname(jsonobj.optString("RealName"));
					user.setIdcard(jsonobj.optString("IdentificationNo"));
					user.setCardType(jsonobj.optInt("cardType")); // 证件类型
					// Success is marked with the Integer 888, while paraseNameAuth uses 88 for the
					// same shape of result, so each caller must test the value of the method it
					// called.
					map.put("status", 888);
					map.put("user", user);
				} else {
					// In this branch status is the String form of ResultCode, or the String "101"
					// when ResultCode is absent.
					map.put(
							"status",
							(StringUtil.isEmpty(jsonobj.optString("ResultCode"))) ? "101"
									: jsonobj.optString("ResultCode"));
					map.put("message", (StringUtil.isEmpty(jsonobj
							.optString("Message"))) ? "服务端返回数据异常"
							: jsonobj.optString("Message"));
				}
			} catch (JSONException e) {
				// When the text is not JSON, it is used as the message as it stands if its first
				// character passes StringUtil.isChinese, so a plain error sentence from the server
				// can reach the user. Otherwise a fixed message is used.
				jsons = (jsons != null && jsons.length() > 0
						&& StringUtil.isChinese(jsons.substring(0, 1)) ? jsons
						: "数据异常");
				map.put("status", 100);
				map.put("message", jsons);
			}
		}
		return map;
	}

	/**
	 * jsons转Bean
	 * 
	 * @param jsons
	 *            返回jsons串
	 * @return 结果Map
	 */
	public static Map paraseNameAuth(String jsons) {
		// Same flow as paraseRegisterAccount, with a different failure text. It reads the
		// lower-case key "loanType", reads no cardType, and marks success with the Integer 88
		// instead of 888.
		Map map = new HashMap();
		if (StringUtil.isEmpty(jsons)) {
			map.put("status", 100);
			map.put("message", "授权失败,系统异常");
		} else {
			try {
				JSONObject jsonobj = new JSONObject(jsons);
				String tempId = jsonobj.optString("tempid").toString(); // 获取临时ID
				if (!StringUtil.isEmpty(tempId)) {
					User user = new User();
					user.setMid(tempId);
					user.setLoanType(jsonobj.optInt("loanType"));
					user.setCompanyName(jsonobj.optString("CompanyName"));
					user.setPlatformName(jsonobj.optString("PlatformName"));
					user.setPlatformAccount(jsonobj
							.optString("LoanPlatformAccount"));
					user.setMddAccount(jsonobj
							.optString("MoneymoremoreAccount"));
					user.setRealname(jsonobj.optString("RealName"));
					user.setIdcard(jsonobj.optString("IdentificationNo"));
					map.put("status", 88);
					map.put("user", user);
				} else {
					map.put(
							"status",
							(StringUtil.isEmpty(jsonobj.optString("ResultCode"))) ? "101"
									: jsonobj.optString("ResultCode"));
					map.put("message", (StringUtil.isEmpty(jsonobj
							.optString("Message"))) ? "服务端返回数据异常"
							: jsonobj.optString("Message"));
				}
			} catch (JSONException e) {
				// Non-JSON text becomes the message only when its first character passes
				// StringUtil.isChinese, just as in paraseRegisterAccount.
				jsons = (jsons != null && jsons.length() > 0
						&& StringUtil.isChinese(jsons.substring(0, 1)) ? jsons
						: "数据异常");
				map.put("status", 100);
				map.put("message", jsons);
			}
		}
		return map;
	}

	/**
	 * jsons转Bean
	 * 
	 * @param jsons
	 *            返回的字符串
	 * @return 结果Map
	 */
	public static Map parseAuthorization(String jsons) {
		// Unlike the parsers above, an empty input returns an empty map with no status key, so
		// callers must allow for status being absent.
		Map map = new HashMap();
		User user;
		if (!StringUtil.isEmpty(jsons)) {
			try {
				JSONObject jsobj = new JSONObject(jsons);
				// A non-empty smid marks success. Every field copied after it uses optString, so a
				// missing field becomes an empty string rather than null.
				String smid = jsobj.optString("smid");
				if (!StringUtil.isEmpty(smid)) {
					user = new User();
					user.setSmid(smid);
					user.setPlatformAccount(jsobj
							.optString("LoanPlatformAccount"));
					user.setAuthorizeOpened(jsobj
							.optString("AuthorizeOpened"));
					user.setAuthorizeOpen(jsobj
							.optString("AuthorizeOpen"));
					user.setAuthorizeClose(jsobj
							.optString("AuthorizeClose"));
					user.setDisclaimer(jsobj
							.optString("Disclaimer"));
					user.setAuthorizeTypeOpen(jsobj
							.optString("AuthorizeTypeOpen"));
					user.setAuthorizeTypeClose(jsobj
							.optString("AuthorizeTypeClose"));
					user.setNotifyURL(jsobj.optString("NotifyURL"));
					user.setRandomTimeStamp(jsobj
							.optString("RandomTimeStamp"));
					user.setRemark1(jsobj.optString("Remark1"));
					user.setRemark2(jsobj.optString("Remark2"));
					user.setRemark3(jsobj.optString("Remark3"));
					user.setSignInfo(jsobj.optString("SignInfo"));
					user.setRecordId(jsobj.optString("RecordId"));

					map.put("status", 888); // 成功
					map.put("user", user);
				} else {
					// status is the Integer from optInt, which is 0 when ResultCode is missing; no
					// default is put in its place here.
					int status = jsobj.optInt("ResultCode");
					String message = jsobj.optString("Message");
					map.put("status", status);
					if (!StringUtil.isEmpty(message)) {
						map.put("message", message);
					} else {
						map.put("message", "操作失败");
					}
				}
			} catch (JSONException e) {
				// Only malformed JSON reaches this branch; a valid object without smid is handled
				// by the else branch above.
				map.put("status", 103);
				map.put("message", "返回数据解析异常");
			}
		}
		return map;
	}

	/**
	 * 处理授权
	 * 
	 * @param jsons
	 *            返回的字符串
	 * @return 结果Map
	 */
	public static Map paraseEnterAuthorization(String jsons) {
		// Every status this method stores is a String, including the fixed "103", while most other
		// parsers store Integers.
		Map map = new HashMap();
		String status;
		if (!StringUtil.isEmpty(jsons)) {
			try {
				JSONObject jsobj = new JSONObject(jsons);
				int resultCode = jsobj.optInt("ResultCode");
				// Only ResultCode 88 counts as success. The authorization fields are then copied
				// under their JSON key names, so the text is under "Message" with a capital M,
				// whereas the failure branch uses lower-case "message".
				if (resultCode == 88) {
					status = String.valueOf(resultCode);
					map.put("status", status);
					map.put("AuthorizeType", jsobj.optString("AuthorizeType"));
					map.put("AuthorizeTypeClose", jsobj.optString("AuthorizeTypeClose"));
					map.put("AuthorizeTypeOpen", jsobj.optString("AuthorizeTypeOpen"));
					map.put("Message", jsobj.optString("Message"));
					map.put("MoneymoremoreId", jsobj.optString("MoneymoremoreId"));
					map.put("PlatformMoneymoremore", jsobj.optString("PlatformMoneymoremore"));
					map.put("RandomTimeStamp", jsobj.optString("RandomTimeStamp"));
					map.put("Remark1", jsobj.optString("Remark1"));
					map.put("Remark2", jsobj.optString("Remark2"));
					map.put("Remark3", jsobj.optString("Remark3"));
					map.put("SignInfo", jsobj
							.optString("SignInfo"));
				} else {
					// On failure the status is the String form of ResultCode, which is "0" when
					// the key is missing.
					map.put("status", String.valueOf(resultCode));
					if (!StringUtil.isEmpty(jsobj
							.optString("Message"))) {
						map.put("message",
								jsobj.optString("Message"));
					} else {
						map.put("message", "授权失败，请重试");
					}
				}
			} catch (JSONException e) {
				map.put("status", String.valueOf(103));
				map.put("message", "授权失败,数据异常");
			}
		} else {
			// An empty input gives the same status and message as malformed JSON.
			map.put("status", String.valueOf(103));
			map.put("message", "授权失败,数据异常");
		}
		return map;
	}

	/**
	 * 处理投标
	 * 
	 * @param jsons
	 *            返回的字符串
	 * @return 结果Map
	 */
	public static Map parseLoan(String jsons) {
		Map map = new HashMap();
		if (!StringUtil.isEmpty(jsons)) {
			try {
				// The User and the list are built before parsing so the success branch can fill
				// them; in the other branches neither is put into the map.
				User user=new User();
				List<Map<String, String>> listMap = new ArrayList<Map<String, String>>();
				JSONObject jsobj = new JSONObject(jsons);
				// A non-empty ids marks the case where everything succeeded. resultCode is read
				// here but used only when ids is empty.
				String ids = jsobj.optString("ids");
				int resultCode = jsobj.optInt("ResultCode");
				if (!StringUtil.isEmpty(ids)) {// 全部成功
					// Status 888 is put before the loan list is parsed. If a later step throws,
					// the catch block overwrites it with 103, and the map then holds no user.
					map.put("status", 888);
					// LoanList arrives as a string that may contain escaped quotes. Removing every
					// backslash turns text such as [{\"Amount\":\"1.00\"}] into JSON that
					// JSONArray can parse.
					String LoanList = jsobj.optString("LoanList");
					user.setLoanjsonList(jsobj.optString("LoanJsonList"));							
					if (LoanList.indexOf("\\") != -1) {
						LoanList = LoanList.replace("\\", "");
					}			
					JSONArray jsonlist=new JSONArray(LoanList);
					for (int i = 0; i < jsonlist.length(); i++) {
						Map<String, String> listMaps = new HashMap<String, String>();
						// getJSONObject and getString throw when an element is not an object or a
						// key is missing. A single incomplete entry therefore sends the whole
						// response to the 103 branch.
						JSONObject jsonob = jsonlist.getJSONObject(i);					
						listMaps.put("Amount",jsonob.getString("Amount"));
						listMaps.put("InAccount",jsonob.getString("InAccount"));
						listMaps.put("InMoneymoremore",jsonob.getString("InMoneymoremore"));
						listMaps.put("InName",jsonob.getString("InName"));
						listMaps.put("OutAccount",jsonob.getString("OutAccount"));
						listMaps.put("OutMoneymoremore",jsonob.getString("OutMoneymoremore"));
						listMaps.put("OutName",jsonob.getString("OutName"));						
						listMap.add(listMaps);
					}
					// These three top-level fields are read with getString, so the success result
					// needs all of them.
					user.setMddAccount(jsobj.getString("MoneymoremoreAccount"));
					user.setPlatformAccount(jsobj.getString("PlatformAccount"));
					user.setRecordId(jsobj.getString("RecordId"));
					// The ids string is stored as rid, and the list of per-loan maps, each with
					// seven string entries, is stored as the user's loan list.
					user.setRid(ids);
					user.setLoanList(listMap);										
					map.put("user", user);
				} else {
					map.put("status", resultCode);
					map.put("message", jsobj.optString("Message"));
				}
			} catch (JSONException e) {
				map.put("status", 103);
				map.put("message", "返回数据解析异常");
				e.printStackTrace();
			}
		} else {
			map.put("status", 103);
			map.put("message", "返回数据解析异常");
		}
		return map;
	}

	/**
	 * jsons转Bean
	 * 
	 * @param jsons
	 *            返回的字符串
	 * @return 结果Map
	 */
	public static Map parserRegister(String jsons) {
		// There is no empty check before parsing. An empty string makes the JSONObject constructor
		// throw JSONException, so it ends in the catch with status 103.
		Map map = new HashMap();
		try {
			JSONObject jsobj = new JSONObject(jsons);
			String selectable = jsobj.optString("tempid");
			if (!StringUtil.isEmpty(selectable)) {
				User user = new User();
				// flag decides which identity fields are read. Value 6 copies contact and identity
				// fields straight from their keys. Any other value first reads the bind list and
				// the verify fields, then has extra handling for 1, 2, 3, 4, 5 and 7.
				int flag = jsobj.optInt("flag");
				user.setFlag(flag);
				// Success is reported under "code" as 321, and a ResultCode failure also uses
				// "code", but a parse error uses "status". Callers must therefore check both keys.
				map.put("code", 321);
				user.setRid(jsobj.optString("tempid"));
				user.setSetupLoginPassword(jsobj.optInt("SetupLoginPassword")); // 是否设置登录密码
				user.setCheckCodeURL(jsobj.optString("CheckCodeURL"));
				if (flag == 6) {
					user.setEmail(jsobj.optString("Email"));
					user.setEmailVerify(jsobj.optString("EmailVerify"));
					user.setIdcard(jsobj.optString("IdentificationNo"));
					user.setPlatformAccount(jsobj
							.optString("LoanPlatformAccount"));
					user.setMobile(jsobj.optString("Mobile"));
					user.setQuestionVerify(jsobj.optString("QuestionVerify"));
					user.setRealname(jsobj.optString("RealName"));
				} else {
					user.setPlatformAccount(jsobj
							.optString("LoanPlatformAccount"));

					// LoanRegisterBindList is a JSON array held as a string. Each entry becomes a
					// map under the renamed keys moneymoremoreId, account1, account2 and baseId,
					// and the list is set only when the string is non-empty.
					String loanRegisterBindList = jsobj
							.optString("LoanRegisterBindList");
					user.setEmailVerify(jsobj.optString("EmailVerify"));
					user.setQuestionVerify(jsobj.optString("QuestionVerify"));
					if (!StringUtil.isEmpty(loanRegisterBindList)) {
						JSONArray jArray = new JSONArray(loanRegisterBindList);
						List<Map<String, String>> arrayMaps = new ArrayList<Map<String, String>>();
						for (int i = 0; i < jArray.length(); i++) {
							JSONObject jObject = jArray.getJSONObject(i);
							Map<String, String> listMaps = new HashMap<String, String>();
							listMaps.put("moneymoremoreId",
									jObject.optString("MoneymoremoreId"));
							listMaps.put("account1",
									jObject.optString("MoneymoremoreAccount1"));
							listMaps.put("account2",
									jObject.optString("MoneymoremoreAccount2"));
							listMaps.put("baseId", jObject.optString("baseId"));
							arrayMaps.add(listMaps);
						}
						user.setLoanList(arrayMaps);
					}
					// The response key mid is stored as the user's wid.
					user.setWid(jsobj.optString("mid"));
					if (flag == 1) {
						user.setRealname(jsobj.optString("RealName"));
						user.setCardType(jsobj.optInt("idcardType"));
						user.setIdcard(jsobj.optString("IdentificationNo"));
					} else if (flag == 2) {
						// For flag 2, the three question fields are stored in the name, card type
						// and id number slots. question2 is read with optInt, so it becomes 0 if
						// it is not numeric.
						user.setRealname(jsobj.optString("question1"));
						user.setCardType(jsobj.optInt("question2"));
						user.setIdcard(jsobj.optString("question3"));
					} else if (flag == 3) {
						String question1 = jsobj.optString("question1");
						String question2 = jsobj.optString("question2");
						String question3 = jsobj.optString("question3");
						// The question fields are used only when all three are present, and
						// question2 must then be numeric. Integer.parseInt throws
						// NumberFormatException, which is not a JSONException, so this catch does
						// not handle it.
						if (!StringUtil.isEmpty(question1)
								&& !StringUtil.isEmpty(question2)
								&& !StringUtil.isEmpty(question3)) {
							user.setCardType(Integer.parseInt(question2));
							user.setRealname(question1);
							user.setIdcard(question3);
						} else {
							user.setRealname(jsobj.optString("RealName"));
							user.setIdcard(jsobj.optString("IdentificationNo"));
							user.setCardType(0);
						}

						// If all three answers are present, answer1 becomes the name, a numeric
						// answer2 becomes the email type, and answer3 becomes the email. Otherwise
						// RealName and IdentificationNo fill the name and email, with email type
						// 0.
						String answer1 = jsobj.optString("answer1");
						String answer2 = jsobj.optString("answer2");
						String answer3 = jsobj.optString("answer3");
						if (!StringUtil.isEmpty(answer1)
								&& !StringUtil.isEmpty(answer2)
								&& !StringUtil.isEmpty(answer3)) {
							user.setEmailType(Integer.parseInt(answer2));
							user.setName(answer1);
							user.setEmail(answer3);
						} else {
							user.setName(jsobj.optString("RealName"));
							user.setEmail(jsobj.optString("IdentificationNo"));
							user.setEmailType(0);
						}
					} else if (flag == 4) {
						String question1 = jsobj.optString("question1");
						String question2 = jsobj.optString("question2");
						String question3 = jsobj.optString("question3");
						if (!StringUtil.isEmpty(question1)
								&& !StringUtil.isEmpty(question2)
								&& !StringUtil.isEmpty(question3)) {
							user.setRealname(question1);
							user.setIdcard(question3);
							// A question2 value of 2 maps to card type 2, and any other number
							// maps to 1.
							if (Integer.parseInt(question2) == 2) {
								user.setCardType(2);
							} else {
								user.setCardType(1);
							}
						} else {
							user.setRealname(jsobj.optString("RealName"));
							user.setIdcard(jsobj.optString("IdentificationNo"));
							// In this fallback the mapping is reversed. idcardType "1" gives card
							// type 2; any other value gives 1, including a missing one, which is
							// read as 0. A non-numeric idcardType makes parseInt throw.
							int cardType = (!StringUtil.isEmpty(jsobj
									.optString("idcardType")) ? Integer
									.parseInt(jsobj.optString("idcardType"))
									: 0);
							if (cardType == 1) {
								user.setCardType(2);
							} else {
								user.setCardType(1);
							}
						}
					} else if (flag == 5) {
						String question1 = jsobj.optString("question1");
						String question2 = jsobj.optString("question2");
						String question3 = jsobj.optString("question3");
						if (!StringUtil.isEmpty(question1)
								&& !StringUtil.isEmpty(question2)
								&& !StringUtil.isEmpty(question3)) {
							user.setRealname(question1);
							user.setIdcard(question3);
							user.setCardType(Integer.parseInt(question2));
						} else {
							user.setRealname(jsobj.optString("RealName"));
							user.setIdcard(jsobj.optString("IdentificationNo"));
							user.setCardType(0);
						}
					} else if (flag == 7) {
						// flag 7 puts the temp id and its sign info into the result map as sid and
						// sidsigninfo, not into the user.
						String tempid = jsobj.optString("tempid");
						String sidsigninfo = jsobj.optString("sidsigninfo");
						map.put("sid", tempid);
						map.put("sidsigninfo", sidsigninfo);
					}
				}
				map.put("user", user);
			} else {
				// A missing or zero ResultCode is reported as 103, and an empty Message is
				// replaced by a fixed text.
				int code = (jsobj.optInt("ResultCode") == 0 ? 103 : jsobj
						.optInt("ResultCode"));
				String message = (StringUtil.isEmpty(jsobj.optString("Message")) ? "返回数据异常"
						: jsobj.optString("Message"));
				map.put("code", code);
				map.put("message", message);
			}
		} catch (JSONException e) {
			// This branch uses the key "status", whereas the other branches of this method use
			// "code".
			map.put("status", 103);
			map.put("message", "返回数据解析异常");
		}
		return map;
	}

	/**
	 * 绑定银行卡
	 * 
	 * @param bindDatas
	 *            返回的字符串
	 * @return 结果Map
	 */
	public static Map paraseBindDate(String bindDatas) {
		Map map = new HashMap();
		if (!StringUtil.isEmpty(bindDatas)) {
			try {
				JSONObject jsobj = new JSONObject(bindDatas);
				// Either registerSuccess or really takes this branch, but the branch then parses
				// really as a JSON object. If only registerSuccess is present, really is an empty
				// string, the constructor throws, and the result becomes status 103.
				if (!StringUtil.isEmpty(jsobj.optString("registerSuccess"))
						|| !StringUtil.isEmpty(jsobj.optString("really"))) {
					String registerSuccess = jsobj.optString("registerSuccess"); // 是否注册成功
					String react = jsobj.optString("really"); // 注册成功后，返回的jsons串
					JSONObject jsobj1 = new JSONObject(react);
					// mlrtid comes from the nested object and defaults to an empty string when
					// absent.
					String mlrtid = (StringUtil.isEmpty(jsobj1.optString("mlrtid")) ? ""
							: jsobj1.optString("mlrtid")); // 临时id

					// The success result carries no status key; callers recognise it by
					// registerSuccess, really and mlrtid.
					map.put("registerSuccess", registerSuccess);
					map.put("really", react);
					map.put("mlrtid", mlrtid);
				} else {
					// A zero or missing ResultCode becomes 103.
					int code = (jsobj.optInt("ResultCode") != 0 ? jsobj
							.optInt("ResultCode") : 103);
					String message = (!StringUtil.isEmpty(jsobj
							.optString("Message")) ? jsobj.optString("Message")
							: "绑定失败");
					map.put("status", code);
					map.put("message", message);

					// Even on failure, AccountNumber and MoneymoremoreId (stored as mddId) are
					// returned, each defaulting to an empty string.
					map.put(
							"AccountNumber",
							(StringUtil.isEmpty(jsobj.optString("AccountNumber")) ? ""
									: jsobj.optString("AccountNumber")));
					map.put("mddId",
							(!StringUtil.isEmpty(jsobj
									.optString("MoneymoremoreId")) ? jsobj
									.optString("MoneymoremoreId") : ""));
				}
			} catch (JSONException e) {
				map.put("status", 103);
				map.put("message", "返回数据解析异常");
			}
		} else {
			map.put("status", 103);
			map.put("message", "返回数据解析异常");
		}
		return map;
	}

	/**
	 * 解析充值信息
	 * 
	 * @param rechargeData
	 *            返回的字符串
	 * @return 结果Map
	 */
	public static Map paraseRechargeDate(String rechargeData) {
		Map map = new HashMap();
		if (!StringUtil.isEmpty(rechargeData)) {
			try {
				JSONObject jsobj = new JSONObject(rechargeData);
				// A non-empty rid marks success, which is reported as status 666.
				String tempid = jsobj.optString("rid");
				if (!StringUtil.isEmpty(tempid)) {
					User user = new User();
					map.put("status", 666);
					user.setRealname(jsobj.optString("RealName"));
					user.setMddAccount(jsobj.optString("MoneymoremoreAccount"));
					user.setAmount(jsobj.optString("Amount"));
					user.setIdcard(jsobj.optString("IdentificationNo"));
					user.setPlatformAccount(jsobj.optString("PlatformAccount"));
					user.setRecordId(jsobj.optString("RecordId"));
					user.setRid(jsobj.optString("rid"));
					user.setMsgurl(jsobj.optString("msgurl"));
					// The user is put before the card list is parsed. If the card list then
					// throws, the catch replaces the status with 103, but the user stays in the
					// map.
					map.put("user", user);

					// UsedCardList is an array held as a string, and cardList is put only when
					// that string is non-empty, so callers must allow the key to be absent.
					String usedCardList = (jsobj.optString("UsedCardList"));
					if (!StringUtil.isEmpty(usedCardList)) {
						JSONArray jsonCardArray = new JSONArray(usedCardList);
						List<Card> cardList = new ArrayList<Card>();
						for (int i = 0; i < jsonCardArray.length(); i++) {
							Card card = new Card();
							JSONObject cardObj = jsonCardArray.getJSONObject(i);
							// id is read with optInt, so a card without an id gets 0; the other
							// card fields default to empty strings.
							card.setId(cardObj.optInt("id"));
							card.setBankID(cardObj.optString("bankId"));
							card.setBankCode(cardObj.optString("bankCode"));
							card.setBankPicCode(cardObj.optString("bankPicCode"));
							card.setBankName(cardObj.optString("bankName"));
							card.setTailNo(cardObj.optString("tailNo"));
							card.setCardNo(cardObj.optString("cardNo"));
							card.setMobile(cardObj.optString("mobile"));

							cardList.add(card);
						}
						map.put("cardList", cardList);
					}
				} else {
					int code = (jsobj.optInt("ResultCode") != 0 ? jsobj
							.optInt("ResultCode") : 103);
					String message = (!StringUtil.isEmpty(jsobj
							.optString("Message")) ? jsobj.optString("Message")
							: "返回数据异常");
					map.put("status", code);
					map.put("message", message);
				}
			} catch (JSONException e) {
				map.put("status", 103);
				map.put("message", "返回数据解析异常");
			}
		} else {
			map.put("status", 103);
			map.put("message", "返回数据解析异常");
		}
		return map;
	}

	/**
	 * jsons转Bean 解析三证合一信息
	 * 
	 * @param jsons
	 *            返回的字符串
	 * @return 结果Map
	 */
	public static Map paraseThreeinone(String jsons) {
		Map map = new HashMap();
		User user = null;
		if (StringUtil.isEmpty(jsons)) {
			map.put("status", 103);
			map.put("message", "返回数据异常");
		} else {
			try {
				JSONObject jsonobj = new JSONObject(jsons);
				// The temp id is stored as the user's mid, as in paraseRegisterAccount.
				String tempid = jsonobj.optString("tempid"); // 获取临时id
				if (!StringUtil.isEmpty(tempid)) {
					user = new User();
					user.setMid(tempid);
					// flag, msgflag and cardType are read with optInt and default to 0.
					user.setFlag(jsonobj.optInt("flag"));
					user.setMsgflag(jsonobj.optInt("msgflag"));
					user.setCompanyName(jsonobj.optString("CompanyName"));
					user.setPlatformName(jsonobj.optString("PlatformName"));
					user.setPlatformAccount(jsonobj
							.optString("LoanPlatformAccount"));
					user.setMddAccount(jsonobj
							.optString("MoneymoremoreAccount"));
					user.setRealname(jsonobj.optString("RealName"));
					user.setIdcard(jsonobj.optString("IdentificationNo"));
					user.setAccountType(jsonobj.optString("AccountType"));
					user.setBindType(jsonobj.optString("CardBindType"));
					user.setBankName(jsonobj.optString("BankName"));
					user.setCardNo(jsonobj.optString("CardNo"));
					user.setCityInfo((jsonobj.optString("CityInfo")));
					user.setBranchBankName(jsonobj.optString("BranchBankName"));
					user.setCardType(jsonobj.optInt("cardType"));
					user.setRemitState(jsonobj.optString("remitState"));
					map.put("status", 88);
					map.put("user", user);
				} else {
					// status is the ResultCode String when present, or the Integer 103 when
					// absent, so its type differs by case.
					map.put(
							"status",
							(!StringUtil.isEmpty(jsonobj.optString("ResultCode"))) ? jsonobj.optString("ResultCode") : Integer.valueOf(103));
					map.put(
							"message",
							(!StringUtil.isEmpty(jsonobj.optString("Message"))) ? jsonobj
									.optString("Message") : "返回数据异常");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				map.put("status", 103);
				map.put("message", "返回数据异常");
			}
		}
		return map;
	}

	/**
	 * 解析实名认证提交结果
	 * 
	 * @param jsons
	 *            返回的字符串
	 * @return 结果Map
	 */
	public static Map paraseEnterNameAuth(String jsons) {
		Map map = new HashMap();
		if (StringUtil.isEmpty(jsons)) {
			map.put("status", 100);
			map.put("message", "数据解析异常,请检查参数");
		} else {
			try {
				JSONObject jsonobj = new JSONObject(jsons);
				// optInt gives 0 for a missing ResultCode, and that 0 is passed on unchanged. Only
				// 88 counts as success, and the two branches differ only in their default message.
				int status = jsonobj.optInt("ResultCode");
				String message = jsonobj.optString("Message");
				if (88 == status) {
					map.put("status", status);
					map.put("message", (StringUtil.isEmpty(message)) ? "成功"
							: message);
				} else {
					map.put("status", status);
					map.put("message", (StringUtil.isEmpty(message)) ? "失败"
							: message);
				}
			} catch (JSONException e) {
				map.put("status", 100);
				map.put("message", "数据解析异常,请检查参数");
			}
		}
		return map;
	}

	/**
	 * 解析三证合一提交结果
	 * 
	 * @param jsons
	 *            返回的字符串
	 * @return 结果Map
	 */
	public static Map paraseEnterThreeinone(String jsons) {
		Map map = new HashMap();
		if (StringUtil.isEmpty(jsons)) {
			map.put("status", 100);
			map.put("message", "数据解析异常,请检查参数");
		} else {
			try {
				JSONObject jsonobj = new JSONObject(jsons);
				// Same handling as paraseEnterNameAuth: the status is ResultCode as given, and
				// only 88 gets the success default message.
				int status = jsonobj.optInt("ResultCode");
				String message = jsonobj.optString("Message");
				if (88 == status) {
					map.put("status", status);
					map.put("message", (StringUtil.isEmpty(message)) ? "成功"
							: message);
				} else {
					map.put("status", status);
					map.put("message", (StringUtil.isEmpty(message)) ? "失败"
							: message);
				}
			} catch (JSONException e) {
				map.put("status", 100);
				map.put("message", "数据解析异常,请检查参数");
			}
		}
		return map;
	}

	/**
	 * 解析转账返回的数据
	 * 
	 * @param jsons
	 *            返回的字符串
	 * @return 结果Map
	 */
	public static Map parseEnterTranster(String jsons) {
		Map map = new HashMap();
		if (!StringUtil.isEmpty(jsons)) {
			try {
				// The first character decides the branch. Text starting with "[" is treated as an
				// array of results and anything else as one object, so leading whitespace before
				// "[" sends an array to the object path, where parsing fails with status 103.
				if (!jsons.startsWith("[")) {
					JSONObject jsobj = new JSONObject(jsons);
					int resulyCode = jsobj.optInt("ResultCode");
					String message = !StringUtil.isEmpty(jsobj
							.optString("Message")) ? jsobj.optString("Message")
							: "转账成功";
					// Status 1 marks a single result. code holds ResultCode (0 if missing), and
					// the message defaults to the success text whatever the ResultCode is.
					map.put("status", 1);
					map.put("code", resulyCode);
					map.put("message", message);
					map.put("Amount", jsobj.optString("Amount"));
					map.put("loanno",
							jsobj.optString("LoanNo"));
				} else {
					JSONArray jsarry = new JSONArray(jsons);
					// Status 2 marks an array. Entries without Action are stored under blocked and
					// entries with Action under check; a later entry of the same kind replaces an
					// earlier one, so only the last of each is kept.
					map.put("status", 2);
					for (int i = 0; i < jsarry.length(); i++) {
						JSONObject jsobj = jsarry.getJSONObject(i);
						if (StringUtil.isEmpty(jsobj.optString("Action"))) {
							Map m1 = new HashMap();
							// For blocked, ResultCode is read with optInt and turned back into a
							// String, so a missing value gives "0". For check, the raw string is
							// copied, which is empty when missing.
							String code = Integer.valueOf(
									jsobj.optInt("ResultCode")).toString();
							m1.put("code", code);
							m1.put("message", "资金冻结");
							map.put("blocked", m1);
						} else {
							Map m1 = new HashMap();
							m1.put("code", jsobj.optString("ResultCode"));
							m1.put("message", "资金审核");
							map.put("check", m1);
						}
					}
				}
			} catch (JSONException e) {
				map.put("status", 103);
				map.put("message", "返回数据异常");
			}
		} else {
			map.put("status", 103);
			map.put("message", "数据返回异常");
		}
		return map;
	}

	/**
	 * 解析充值的返回的数据
	 * 
	 * @param jsons
	 *            返回的字符串
	 * @return 结果Map
	 */
	public static Map paraseEnterRecharge(String jsons) {
		Map map = new HashMap();
		if (!StringUtil.isEmpty(jsons)) {
			try {
				JSONObject jsobj = new JSONObject(jsons);
				int resultCode = jsobj.optInt("ResultCode");
				// Only ResultCode 88 counts as success, and LoanNo is returned only in that case.
				if (88 == resultCode) {
					map.put("status", resultCode);
					map.put("message", "充值成功");
					map.put("LoanNo",
							jsobj.optString("LoanNo"));
				} else {
					// A missing ResultCode, read as 0, is reported as 103 so it is not mistaken
					// for a real code.
					resultCode = (resultCode == 0 ? 103 : resultCode);
					map.put("status", resultCode);
					map.put(
							"message",
							(StringUtil.isEmpty(jsobj.optString("Message")) ? "充值失败,请重试"
									: jsobj.optString("Message")));
				}
			} catch (JSONException e) {
				map.put("status", 103);
				map.put("message", "充值失败,系统异常");
			}
		} else {
			map.put("status", 103);
			map.put("message", "充值失败,系统异常");
		}
		return map;
	}

	/**
	 * 解析提现的返回的数据
	 * 
	 * @param jsons
	 *            返回的字符串
	 * @return 结果Map
	 */
	public static Map paraseEnterWithdraw(String jsons) {
		Map map = new HashMap();
		if (!StringUtil.isEmpty(jsons)) {
			try {
				JSONObject jsobj = new JSONObject(jsons);
				// There is no success test here. Every field is copied as given, with status taken
				// straight from ResultCode (0 when absent) and each string empty when absent, so
				// the caller decides success from status.
				int status = jsobj.optInt("ResultCode");
				String LoanNo = jsobj.optString("LoanNo");
				String message = jsobj.optString("Message");
				String FeeWithdraws = jsobj.optString("FeeWithdraws");
				String Fee = jsobj.optString("Fee");
				String Amount = jsobj.optString("Amount");
				String FeePercent = jsobj.optString("FeePercent");
				String FreeLimit = jsobj.optString("FreeLimit");

				map.put("status", status);
				map.put("message", message);
				map.put("LoanNo", LoanNo);
				map.put("FeeWithdraws", FeeWithdraws);
				map.put("Fee", Fee);
				map.put("Amount", Amount);
				map.put("FeePercent", FeePercent);
				map.put("FreeLimit", FreeLimit);

			} catch (JSONException e) {
				map.put("status", 103);
				map.put("message", "返回数据解析异常");
			}
		} else {
			map.put("status", 103);
			map.put("message", "返回数据解析异常");
		}
		return map;
	}

	/**
	 * 解析银行列表
	 * 
	 * @param jsons
	 *            以"|"分隔的银行信息串
	 * @return 银行列表
	 */
	public static List<Bank> parseBank(String jsons) {
		// The input is plain text, not JSON. Entries are split on "|" and fields on ",", so
		// "1,A,C1|2,B,C2" gives two banks with ids 1 and 2. The list stays null for empty input.
		List<Bank> list = null;
		if (!StringUtil.isEmpty(jsons)) {
			String[] StrArray = jsons.split("\\|");
			// A string of separators only, such as "|", splits into zero entries, which leaves an
			// empty list.
			if (StrArray != null && StrArray.length > 0) {
				list = new ArrayList<Bank>();
				for (String bankStr : StrArray) {
					Bank bank = new Bank();
					String[] bankAttr = bankStr.split(",");
					// Each entry needs a numeric id and at least three fields. Integer.parseInt
					// and the array index reads throw unchecked exceptions that this method does
					// not catch.
					bank.setId(Integer.parseInt(bankAttr[0]));
					bank.setName(bankAttr[1]);
					// Ids that have a bundled logo get their drawable. Ids without a case, such as
					// 6, 14, 16 or 30, fall through to the default launcher icon.
					switch (bank.getId()) {
					case 1:
						bank.setImageId(R.drawable.bank_1);
						break;
					case 2:
						bank.setImageId(R.drawable.bank_2);
						break;
					case 3:
						bank.setImageId(R.drawable.bank_3);
						break;
					case 4:
						bank.setImageId(R.drawable.bank_4);
						break;
					case 5:
						bank.setImageId(R.drawable.bank_5);
						break;
					case 7:
						bank.setImageId(R.drawable.bank_7);
						break;
					case 8:
						bank.setImageId(R.drawable.bank_8);
						break;
					case 9:
						bank.setImageId(R.drawable.bank_9);
						break;
					case 10:
						bank.setImageId(R.drawable.bank_10);
						break;
					case 11:
						bank.setImageId(R.drawable.bank_11);
						break;
					case 12:
						bank.setImageId(R.drawable.bank_12);
						break;
					case 13:
						bank.setImageId(R.drawable.bank_13);
						break;
					case 15:
						bank.setImageId(R.drawable.bank_15);
						break;
					case 17:
						bank.setImageId(R.drawable.bank_17);
						break;
					case 18:
						bank.setImageId(R.drawable.bank_18);
						break;
					case 19:
						bank.setImageId(R.drawable.bank_19);
						break;
					case 20:
						bank.setImageId(R.drawable.bank_20);
						break;
					case 21:
						bank.setImageId(R.drawable.bank_21);
						break;
					case 22:
						bank.setImageId(R.drawable.bank_22);
						break;
					case 23:
						bank.setImageId(R.drawable.bank_23);
						break;
					case 24:
						bank.setImageId(R.drawable.bank_24);
						break;
					case 25:
						bank.setImageId(R.drawable.bank_25);
						break;
					case 26:
						bank.setImageId(R.drawable.bank_26);
						break;
					case 27:
						bank.setImageId(R.drawable.bank_27);
						break;
					case 28:
						bank.setImageId(R.drawable.bank_28);
						break;
					case 29:
						bank.setImageId(R.drawable.bank_29);
						break;
					case 31:
						bank.setImageId(R.drawable.bank_31);
						break;
					case 32:
						bank.setImageId(R.drawable.bank_32);
						break;
					default:
						bank.setImageId(R.drawable.ic_launcher);
						break;
					}

					// The bank code comes from the third field and is set after the icon is
					// chosen.
					bank.setCode(bankAttr[2]);
					list.add(bank);
				}
			}
		}

		return list;
	}

	/**
	 * 解析提现信息
	 * 
	 * @param jsons
	 *            返回jsons串
	 * @return 结果Map
	 */
	public static Map parseWithdrawDeposit(String jsons) {
		Map map = new HashMap();
		User user;
		// There is no empty check here either: an empty string fails in the JSONObject constructor
		// and ends as status 103.
		try {
			JSONObject jsonObj = new JSONObject(jsons);
			String cardId = jsonObj.optString("cardid");
			String wid = jsonObj.optString("wid");
			// Success needs both cardid and wid to be present; if either is missing, the
			// ResultCode branch runs.
			if (!StringUtil.isEmpty(cardId) && !StringUtil.isEmpty(wid)) {
				map.put("status", 666);
				user = new User();
				// These fields are read with getString, so any missing one throws JSONException.
				// The catch then replaces status 666 with 103, and no user is added.
				user.setAmount(jsonObj.getString("Amount"));
				user.setBankName(jsonObj.getString("BankName"));
				user.setCardNo(jsonObj.getString("CardNo"));
				user.setFee(jsonObj.getString("Fee"));
				user.setMddAccount(jsonObj.getString("MoneymoremoreAccount"));
				user.setPlatformAccount(jsonObj.getString("PlatformAccount"));
				user.setRealAmount(jsonObj.getString("RealAmount"));
				user.setRealname(jsonObj.getString("RealName"));
				user.setRecordId(jsonObj.getString("RecordId"));
				user.setSumAmount(jsonObj.getString("SumAmount"));
				user.setCardId(jsonObj.getString("cardid"));
				user.setWid(jsonObj.getString("wid"));
				map.put("user", user);
			} else {
				int code = (jsonObj.optInt("ResultCode") != 0 ? jsonObj
						.optInt("ResultCode") : 103);
				String message = (!StringUtil.isEmpty(jsonObj
						.optString("Message")) ? jsonObj.optString("Message")
						: "提现失败");
				map.put("status", code);
				map.put("message", message);
			}

		} catch (JSONException e) {
			map.put("status", 103);
			map.put("message", "返回数据解析异常");
		}
		return map;
	}

	/**
	 * 解析短信发送结果
	 * 
	 * @param jsons
	 *            返回jsons串
	 * @return 结果Map
	 */
	public static Map parseSendMessage(String jsons) {
		Map map = new HashMap();
		try {
			JSONObject jsonObj = new JSONObject(jsons);
			String successCode = "success";
			// A JSON reply succeeds only when sendState equals "success" exactly. Status 321 marks
			// success and -1 marks every failure, with sendResult as the message when present.
			if (successCode.equals(jsonObj.optString("sendState"))) {
				map.put("status", 321);
				map.put("message", "短信发送成功");
			} else {
				map.put("status", -1);
				map.put("message",
						StringUtil.isEmpty(jsonObj.optString("sendResult")) ? "短信发送失败"
								: jsonObj.optString("sendResult"));
			}
		} catch (JSONException e) {
			// Non-JSON replies are matched as plain text. Any text containing "success" counts as
			// success, and the exact codes "-1", "-2", "-5" and "-6" map to fixed messages.
			if (!StringUtil.isEmpty(jsons)) {
				if (jsons.indexOf("success") != -1) {
					map.put("status", 321);
					map.put("message", "短信发送成功");
				} else if ("-1".equals(jsons)) {
					map.put("status", -1);
					map.put("message", "卡号或电话号码错误");
				} else if ("-2".equals(jsons)) {
					map.put("status", -1);
					map.put("message", "系统异常");
				} else if ("-5".equals(jsons)) {
					map.put("status", -1);
					map.put("message", "平台自有账户余额不足");
				} else if ("-6".equals(jsons)) {
					map.put("status", -1);
					map.put("message", "超出最大绑卡数");
				} else {
					// Any other text becomes the message with every "false" and comma removed; for
					// example, "false,Card error" gives "Card error".
					map.put("status", -1);
					map.put("message",
							jsons.replace("false", "").replace(",", ""));
				}
			} else {
				map.put("status", -1);
				map.put("message", "短信发送失败");
			}
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * 解析开户结果
	 * 
	 * @param jsons
	 *            返回的字符串
	 * @return 结果Map
	 */
	public Map parseUserRegister(String jsons) {
		// Unlike the other parsers, this is an instance method, so it is reached through
		// getInstance. Every result, including errors, uses the key "code" rather than "status".
		Map map = new HashMap();
		if (!StringUtil.isEmpty(jsons)) {
			try {
				JSONObject jsobj = new JSONObject(jsons);
				map = new HashMap();
				int code = jsobj.optInt("ResultCode");
				// Only ResultCode 88 is treated as success. In that case MoneymoremoreId and
				// AccountNumber are returned, each an empty string when absent.
				if (code == 88) {
					map.put("code", 88);
					String message = !StringUtil.isEmpty(jsobj
							.optString("Message")) ? jsobj.optString("Message")
							: "示例支付开户成功";
					map.put("MoneymoremoreId",
							jsobj.optString("MoneymoremoreId"));
					map.put("AccountNumber", jsobj.optString("AccountNumber"));
					map.put("message", message);
				} else {
					String message = !StringUtil.isEmpty(jsobj
							.optString("Message")) ? jsobj.optString("Message")
							: "示例支付开户失败";
					// code is the ResultCode as given, so a missing ResultCode reaches the caller
					// as 0.
					map.put("code", code);
					map.put("message", message);
				}
			} catch (JSONException e) {
				map = new HashMap();
				map.put("code", 103);
				map.put("message", "示例支付数据解析异常");
			}
		} else {
			map = new HashMap();
			map.put("code", 103);
			map.put("message", "示例支付数据解析异常");
		}
		return map;
	}

	/**
	 * Gson转换，bean转Json
	 * 
	 * @param bean
	 * @return String
	 */
	public String toGson(Object bean) {
		// Serializes any bean with the Gson instance that was created together with this
		// singleton.
		return gson.toJson(bean);
	}

}
