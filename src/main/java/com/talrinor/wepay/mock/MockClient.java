/*
 * Simulates the payment backend in memory. mockRequest matches each request parameter object by
 * its runtime type and answers with a scripted Result whose data names the next payment step, such
 * as selecting a card, entering card details, confirming by SMS, or the final pay outcome. The
 * constructor fills the supported-bank list and the bound-card list that the pay-start answer
 * hands out. The mockStep field is shared across requests: most handlers assign it and then pick a
 * branch from it, so its incoming value matters only where a handler reads it without assigning it
 * first. Both send methods wrap the client, the parameter and the callback in a helper object and
 * start it, while readAllBytes and copyStream are byte-stream helpers that stand apart from
 * request handling.
 */
package com.talrinor.wepay.mock;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.talrinor.maframe.Result;
import com.talrinor.maframe.callback.ResultCallback;
import com.talrinor.network.protocol.RequestParam;
import com.talrinor.wepay.kuang.model.BankCardBinResDto;
import com.talrinor.wepay.kuang.model.PayFlowResDto;
import com.talrinor.wepay.kuang.model.PayResultResDto;
import com.talrinor.wepay.kuang.model.ProcessResDto;
import com.talrinor.wepay.kuang.model.SupportBankInfoResDto;
import com.talrinor.wepay.kuang.model.UserBindBankCardResDto;
import com.talrinor.wepay.kuang.request.CardBinParam;
import com.talrinor.wepay.kuang.request.CardInfoParam;
import com.talrinor.wepay.kuang.request.ChangeCardParam;
import com.talrinor.wepay.kuang.request.CompleteCardParam;
import com.talrinor.wepay.kuang.request.InputCardParam;
import com.talrinor.wepay.kuang.request.PayConfirmParam;
import com.talrinor.wepay.kuang.request.PayStartParam;
import com.talrinor.wepay.kuang.request.PwdPayParam;
import com.talrinor.wepay.kuang.request.SelectCardParam;
import com.talrinor.wepay.kuang.request.SetPayPwdParam;
import com.talrinor.wepay.kuang.request.SmsPayParam;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;

@SuppressLint("DefaultLocale")
public final class MockClient {
	/**
	 * Wraps the request in a MockRequestTask bound to this client and executes it with a single
	 * empty-string argument. The callback is typed to receive a Result of the caller's data type.
	 */
	public final <DataType> void sendRequestTask(RequestParam connection,
			ResultCallback<Result<DataType>> handller) {
		MockRequestTask task = new MockRequestTask(this, connection, handller);
		task.execute("");
	}

	/**
	 * Same hand-off as sendRequestTask, but through a MockRequestThread that is started at once
	 * and whose callback takes a String.
	 */
	public final void sendRequest(RequestParam connection, ResultCallback<String> handller) {
		MockRequestThread thread = new MockRequestThread(this, connection,
				handller);
		thread.start();
	}

	public static Map<String, Object> mockResponses = null;

	/**
	 * Scripted branch selector shared by every handler in mockRequest. Non-negative values pick
	 * success-path variants, and negative values pick failure variants such as signFail at -1. A
	 * handler that assigns it leaves that value for the next request, which matters for
	 * PayStartParam requests that carry only a token or a bankCardId, because those read it
	 * without resetting it.
	 */
	int mockStep = 0;
	// 总模拟的银行数
	int bankCount = 9;

	// 模拟的银行信息
	ArrayList<SupportBankInfoResDto> supportBankList = new ArrayList<SupportBankInfoResDto>();

	// 模拟用户已绑定的卡列表
	ArrayList<UserBindBankCardResDto> bindBankCardList = new ArrayList<UserBindBankCardResDto>();

	/**
	 * Starts empty; the constructor adds cards only to bindBankCardList.
	 */
	ArrayList<UserBindBankCardResDto> secondBindCardList = new ArrayList<UserBindBankCardResDto>();

	/**
	 * Builds the fixed bank catalogue and the user's two bound cards. The six arrays are read in
	 * parallel, so index i of every array describes the same bank.
	 */
	public MockClient() {
		// 模拟可支持的银行列表
		String[] bankNames = { "中国银行", "工商银行", "建设银行", "农业银行", "交通银行",
				"招商银行", "浦发银行", "中信银行", "华夏银行", "光大银行" };

		// 模拟可支持的银行缩写列表
		String[] bankCodes = { "BC", "ICBC", "CBC", "ABC", "CTB", "CMB", "DSB",
				"CITIC", "HXB", "SB" };

		// 模拟可支持的银行是否支持信用卡列表，true为支持，false为不支持
		boolean[] support_credit = { true, false, true, false, true, false,
				true, false, true, false };

		// 模拟可支持的银行信用卡是否需要填写CVV列表，true为需要，false为不需要
		boolean[] credit_needCvv = { true, false, true, false, false, false,
				true, false, false, false };

		// 模拟可支持的银行信用卡是否需要填写有效期列表，true为需要，false为不需要
		boolean[] credit_needValid = { true, false, true, false, true, false,
				false, false, false, false };

		// 模拟可支持的银行是否支持借记卡列表，true为支持，false为不支持
		boolean[] support_debit = { false, true, false, true, false, true,
				false, true, false, true };

		// Only indices 0 to bankCount-1 are read, so with bankCount 9 the tenth entry of each
		// array is skipped. Raising bankCount above the array length of 10 would throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < bankCount; i++) {
			SupportBankInfoResDto tmp = new SupportBankInfoResDto();

			tmp.bankName = bankNames[i];
			// rank is the loop index as text, so the first bank ranks "0" and the ninth ranks "8".
			tmp.rank = String.valueOf(i);
			tmp.bankCodeEn = bankCodes[i];
			// Every bank shares the same logo, service number and agreement link.
			tmp.bankLogo = "http://pic1.ooopic.com/00/86/32/01bOOOPIC9c.jpg";
			tmp.bankServiceTel = "95555";
			tmp.supportCredit = support_credit[i];
			tmp.creditNeedCvv = credit_needCvv[i];
			tmp.creditNeedValid = credit_needValid[i];
			tmp.supportDebit = support_debit[i];
			tmp.creditCardAgreementUrl = "http://www.sohu.com";

			supportBankList.add(tmp);
		}

		// 当前用户已经绑定的卡列表

		UserBindBankCardResDto debit_one = new UserBindBankCardResDto();

		// Card id "0" is a debit card needing no CVV or validity completion; it is the same id
		// string that the signFail and result answers below return.
		debit_one.bankCardNum4 = "9239";
		debit_one.bankName = "中国工商银行";
		debit_one.bankCardType = "DEBIT";
		debit_one.bankCardId = "0";
		debit_one.needCompleteCVV = false;
		debit_one.needUpdateValid = false;
		debit_one.bankCardSource = "WY";
		bindBankCardList.add(debit_one);

		UserBindBankCardResDto credit_one = new UserBindBankCardResDto();

		credit_one.bankCardNum4 = "8888";
		credit_one.bankName = "中国招商银行";
		credit_one.bankCardType = "CREDIT";
		// The credit card, id "1", is flagged as needing both CVV completion and a validity
		// update, and it is the only bound card with either flag set.
		credit_one.needCompleteCVV = true;
		credit_one.needUpdateValid = true;
		credit_one.bankCardId = "1";
		credit_one.bankCardSource = "JD";
		bindBankCardList.add(credit_one);
	}

	private static long copyStream(InputStream inputStreamReader, OutputStream fileOutputStream) throws IOException {
        // Copies in 4096-byte chunks until read reports -1 and returns the total bytes written. A
        // 10000-byte stream takes two full chunks and one of 1808 bytes, and the method returns
        // 10000. Neither stream is closed here.
        byte[] bytes = new byte[0x1000];
        long count = 0, n = 0;
        while ((-1 != (n = inputStreamReader.read(bytes)))) {
            fileOutputStream.write(bytes, 0, (int) n);
            count += n;
        }
        return count;
    }

	// 根据请求类型构造模拟的返回数据，并回调给调用方
	static void mockRequest(MockClient client, RequestParam param, ResultCallback callback) {
		// code is 0 for every answer; failure outcomes are carried in processCode inside data, not
		// in code.
		Result result = new Result<>();
		result.code = 0;
		// Logs the request as JSON before dispatch. A null param logs a placeholder and, matching
		// no instanceof test, falls into the branch further down that leaves data null.
		Log.d("MockAsyncHttpClient",
				new StringBuilder("mock request:")
				.append(param == null ? "mock请求数据为空" : new Gson().toJson(param)).toString());
		// The four checks below run in sequence, and each may overwrite processCode, so the last
		// match wins. For example, a token plus a bankCardId ends at smsPayConfirm while keeping
		// the token branch's merchant name and bound cards.
		if (param instanceof PayStartParam) {
			PayStartParam startParam = (PayStartParam) param;
			result.message = "";
			PayFlowResDto data = new PayFlowResDto();
			data.processResDto = new ProcessResDto();
			// The client's own list object is placed in the response, so any change the receiver
			// makes to it shows up in later answers.
			data.supportBankInfoResDtoList = client.supportBankList;
			if (!TextUtils.isEmpty(startParam.token)) {
				data.processResDto.processCode = "selectBankCard";
				data.processResDto.merchantShortName = "京东";
				data.userBindBankCardResDtoList = client.bindBankCardList;
			}
			if (!TextUtils.isEmpty(startParam.pin)) {
				// Resetting to 0 selects the block below, which also preselects bankCardId "2"; no
				// card in bindBankCardList carries that id.
				client.mockStep = 0;
				if (client.mockStep == 0) {
					data.processResDto.processCode = "selectBankCard";
					data.processResDto.merchantShortName = "京东pin";
					data.processResDto.bankCardMessage = null;
					data.processResDto.mobileMessage = null;
					data.processResDto.needInputBirthday = false;
					data.processResDto.canUsePayPwd = false;
					data.userBindBankCardResDtoList = client.bindBankCardList;
					data.processResDto.bankCardId = "2";
				}
			}
			// A bankCardId skips straight to SMS confirmation, whatever the token or pin branch
			// set.
			if (!TextUtils.isEmpty(startParam.bankCardId)) {
				data.processResDto.processCode = "smsPayConfirm";
			}
			// Only a request with no token, pin or bankCardId resets mockStep here, and it resets
			// it to 0, giving inputCardAndMobile with no bound-card list.
			if (TextUtils.isEmpty(startParam.token) && TextUtils.isEmpty(startParam.pin)
					&& TextUtils.isEmpty(startParam.bankCardId)) {
				client.mockStep = 0;
				if (client.mockStep == 0) {
					data.processResDto.processCode = "inputCardAndMobile";
					data.processResDto.merchantShortName = "京东";
					data.processResDto.bankCardMessage = null;
					data.processResDto.mobileMessage = null;
					data.processResDto.needInputBirthday = false;
					data.processResDto.canUsePayPwd = false;
				} else {
					data.userBindBankCardResDtoList = client.bindBankCardList;
				}
				if (client.mockStep == 1) {
					data.processResDto.processCode = "selectBankCard";
					data.processResDto.merchantShortName = "京东";
					data.processResDto.bankCardId = "1";
				}
			}
			// Reached only when mockStep arrives negative on a token-only or bankCardId-only
			// request. A SelectCardParam sets -1, so a token-only start sent after it returns
			// signFail; pin requests never get here because their branch resets to 0.
			if (client.mockStep == -1) {
				data.processResDto.processCode = "signFail";
				data.processResDto.bankCardMessage = null;
				data.processResDto.mobileMessage = null;
				data.processResDto.needInputBirthday = false;
				data.processResDto.canUsePayPwd = false;
				data.processResDto.signFailMessage = "签约失败啦！！签约失败啦！！";
				data.processResDto.bankCardId = "0";
			}
			// -2 jumps directly to the result step with bankCardId "0".
			if (client.mockStep == -2) {
				data.processResDto.processCode = "result";
				data.processResDto.bankCardMessage = null;
				data.processResDto.mobileMessage = null;
				data.processResDto.needInputBirthday = false;
				data.processResDto.canUsePayPwd = false;
				data.processResDto.bankCardId = "0";
			}
			result.data = data;
		} else if (param instanceof InputCardParam) {
			InputCardParam cardParam = (InputCardParam) param;
			if (TextUtils.isEmpty(cardParam.mobile)) {
				result.message = "error: mobile is empty";
			}
			result.message = "";
			PayFlowResDto data = new PayFlowResDto();
			data.processResDto = new ProcessResDto();
			BankCardBinResDto binInfo = new BankCardBinResDto();
			binInfo.bankcardNum = cardParam.bankCardNum;
			if (cardParam.cardBound) {
				client.mockStep = 0;
				if (client.mockStep == 0) {
					data.processResDto.processCode = "smsPayConfirm";
					// bankCardNum must have at least four characters; "6222000011112222" puts
					// "2222" into the message.
					data.processResDto.bankCardMessage = "使用中国银行储蓄卡(index"
							+ cardParam.bankCardNum.substring(cardParam.bankCardNum.length() - 4) + ")付款,";
					// The mobile tail is fixed text and is not derived from cardParam.mobile.
					data.processResDto.mobileMessage = "（手机尾号1234）";
					data.processResDto.needInputBirthday = false;
					data.processResDto.canUsePayPwd = true;
				}
				if (client.mockStep == -1) {
					data.processResDto.processCode = "signFail";
					data.processResDto.bankCardMessage = null;
					data.processResDto.mobileMessage = null;
					data.processResDto.needInputBirthday = false;
					data.processResDto.canUsePayPwd = false;
					data.processResDto.signFailMessage = "签约失败啦！！签约失败啦！！";
					data.processResDto.bankCardId = "0";
				}
			} else {
				// The bin lookup is scripted by mockStep values 0 to 3, and 1 gives code "BC" with
				// type CREDIT. Any other value leaves both fields null.
				client.mockStep = 1;
				if (client.mockStep == 0) {
					binInfo.bankCodeEn = "BC";
					binInfo.bankCardType = "DEBIT";
				} else if (client.mockStep == 1) {
					binInfo.bankCodeEn = "BC";
					binInfo.bankCardType = "CREDIT";
				} else if (client.mockStep == 2) {
					binInfo.bankCodeEn = "ICBC";
					binInfo.bankCardType = "DEBIT";
				} else if (client.mockStep == 3) {
					binInfo.bankCodeEn = "ABC";
					binInfo.bankCardType = "CREDIT";
				}
				data.bankCardBinResDto = binInfo;
				// mockStep is reset to 0 after the bin info is attached, so the answer asks for
				// inputBankCardInfo with birthday entry, and the next request sees 0.
				client.mockStep = 0;
				if (client.mockStep == 0) {
					data.processResDto.processCode = "inputBankCardInfo";
					data.processResDto.bankCardMessage = null;
					data.processResDto.mobileMessage = null;
					data.processResDto.needInputBirthday = true;
					data.processResDto.canUsePayPwd = true;
					// Holder identity is fixed sample text and is not taken from the request.
					data.processResDto.securityCardHolderIdCard = "110101199001011234";
					data.processResDto.securityCardHolderName = "张三";
				}
				if (client.mockStep == 1) {
					data.processResDto.processCode = "smsPayConfirm";
					data.processResDto.bankCardMessage = "使用中国银行储蓄卡(1234)付款，";
					data.processResDto.mobileMessage = "（手机尾号1234）";
					data.processResDto.needInputBirthday = true;
					data.processResDto.canUsePayPwd = true;
					data.userBindBankCardResDtoList = client.bindBankCardList;
					data.processResDto.bankCardId = "0";
				}
				if (client.mockStep == -1) {
					data.processResDto.processCode = "signFail";
					data.processResDto.bankCardMessage = null;
					data.processResDto.mobileMessage = null;
					data.processResDto.needInputBirthday = false;
					data.processResDto.canUsePayPwd = false;
					data.processResDto.signFailMessage = "签约失败啦！！签约失败啦！！";
					data.processResDto.bankCardId = "0";
				}
			}
			result.data = data;
		} else if (param instanceof SelectCardParam) {
			// Selecting a card is scripted to fail. The -1 yields signFail and stays in mockStep
			// for later requests.
			client.mockStep = -1;
			SelectCardParam selectParam = (SelectCardParam) param;
			result.message = "";
			PayFlowResDto data = new PayFlowResDto();
			data.processResDto = new ProcessResDto();
			if (client.mockStep == 0) {
				data.processResDto.processCode = "smsPayConfirm";
				// cardIndex is inserted as given, so index 3 produces "(index3)" inside the
				// message.
				data.processResDto.bankCardMessage = "使用中国银行储蓄卡(index" + selectParam.cardIndex
						+ ")付款,";
				data.processResDto.mobileMessage = "（手机尾号1234）";
				data.processResDto.needInputBirthday = false;
				data.processResDto.canUsePayPwd = false;
			}
			if (client.mockStep == -1) {
				data.processResDto.processCode = "signFail";
				data.processResDto.bankCardMessage = null;
				data.processResDto.mobileMessage = null;
				data.processResDto.needInputBirthday = false;
				data.processResDto.canUsePayPwd = false;
				data.processResDto.signFailMessage = "签约失败啦！！签约失败啦！！";
				data.processResDto.bankCardId = "0";
			}
			result.data = data;
		} else if (param instanceof CompleteCardParam) {
			CompleteCardParam completeParam = (CompleteCardParam) param;
			result.message = "";
			PayFlowResDto data = new PayFlowResDto();
			data.processResDto = new ProcessResDto();
			// Both branches answer smsPayConfirm and differ only in the flags. A complete card
			// gets neither birthday entry nor the password option, and an incomplete one gets both
			// set to true.
			if (completeParam.infoComplete) {
				client.mockStep = 0;
				if (client.mockStep == 0) {
					data.processResDto.processCode = "smsPayConfirm";
					data.processResDto.bankCardMessage = "使用中国银行储蓄卡(index"
							+ completeParam.cardIndex + ")付款,";
					data.processResDto.mobileMessage = "（手机尾号1234）";
					data.processResDto.needInputBirthday = false;
					data.processResDto.canUsePayPwd = false;
				}
				if (client.mockStep == -1) {
					data.processResDto.processCode = "signFail";
					data.processResDto.bankCardMessage = null;
					data.processResDto.mobileMessage = null;
					data.processResDto.needInputBirthday = false;
					data.processResDto.canUsePayPwd = false;
					data.processResDto.signFailMessage = "签约失败啦！！签约失败啦！！";
					data.processResDto.bankCardId = "0";
				}
			} else {
				client.mockStep = 0;
				if (client.mockStep == 0) {
					data.processResDto.processCode = "smsPayConfirm";
					data.processResDto.bankCardMessage = "使用中国银行储蓄卡(index"
							+ completeParam.cardIndex + ")付款,";
					data.processResDto.mobileMessage = "（手机尾号1234）";
					data.processResDto.needInputBirthday = true;
					data.processResDto.canUsePayPwd = true;
				} else if (client.mockStep == -1) {
					data.processResDto.processCode = "signFail";
					data.processResDto.bankCardMessage = null;
					data.processResDto.mobileMessage = null;
					data.processResDto.needInputBirthday = false;
					data.processResDto.canUsePayPwd = false;
					data.processResDto.signFailMessage = "签约失败啦！！签约失败啦！！";
					data.processResDto.bankCardId = "0";
				}
			}
			result.data = data;
		} else if (param instanceof ChangeCardParam) {
			ChangeCardParam changeParam = (ChangeCardParam) param;
			// Changing card is answered with smsPayConfirm and the password option enabled,
			// because mockStep is fixed at 0 just above.
			client.mockStep = 0;
			result.message = "";
			PayFlowResDto data = new PayFlowResDto();
			data.processResDto = new ProcessResDto();
			if (client.mockStep == 0) {
				data.processResDto.processCode = "smsPayConfirm";
				data.processResDto.bankCardMessage = "使用中国银行储蓄卡(index"
						+ changeParam.cardIndex + ")付款,";
				data.processResDto.mobileMessage = "（手机尾号1234）";
				data.processResDto.needInputBirthday = false;
				data.processResDto.canUsePayPwd = true;
			}
			if (client.mockStep == -1) {
				data.processResDto.processCode = "signFail";
				data.processResDto.bankCardMessage = null;
				data.processResDto.mobileMessage = null;
				data.processResDto.needInputBirthday = false;
				data.processResDto.canUsePayPwd = false;
				data.processResDto.signFailMessage = "签约失败啦！！签约失败啦！！";
				data.processResDto.bankCardId = "0";
			}
			result.data = data;
		} else if (param instanceof CardInfoParam) {
			// The bound branch keeps "index" in the message and leaves result.message unset, while
			// the unbound branch sets it to empty.
			CardInfoParam infoParam = (CardInfoParam) param;
			PayFlowResDto data = new PayFlowResDto();
			data.processResDto = new ProcessResDto();
			if (infoParam.cardBound) {
				client.mockStep = 0;
				if (client.mockStep == 0) {
					data.processResDto.processCode = "smsPayConfirm";
					data.processResDto.bankCardMessage = "使用中国银行储蓄卡(index"
							+ infoParam.bankCardNum.substring(infoParam.bankCardNum.length() - 4) + ")付款,";
					data.processResDto.mobileMessage = "（手机尾号1234）";
					data.processResDto.needInputBirthday = false;
					data.processResDto.canUsePayPwd = true;
				}
				if (client.mockStep == -1) {
					data.processResDto.processCode = "signFail";
					data.processResDto.bankCardMessage = null;
					data.processResDto.mobileMessage = null;
					data.processResDto.needInputBirthday = false;
					data.processResDto.canUsePayPwd = false;
					data.processResDto.signFailMessage = "签约失败啦！！签约失败啦！！";
					data.processResDto.bankCardId = "0";
				}
			} else {
				result.message = "";
				// Set to 0, so the unbound answer asks for a birthday and offers no password pay.
				// Steps 1 to 7 script variants with other mobile tails, payPwdPayConfirm at 2, and
				// a return to inputBankCardInfo at 7.
				client.mockStep = 0;
				if (client.mockStep == 0) {
					data.processResDto.processCode = "smsPayConfirm";
					data.processResDto.bankCardMessage = "使用中国银行储蓄卡("
							+ infoParam.bankCardNum.substring(infoParam.bankCardNum.length() - 4) + ")付款,";
					data.processResDto.mobileMessage = "（手机尾号1234）";
					data.processResDto.needInputBirthday = true;
					data.processResDto.canUsePayPwd = false;
				} else if (client.mockStep == 1) {
					data.processResDto.processCode = "smsPayConfirm";
					data.processResDto.bankCardMessage = "使用中国银行储蓄卡("
							+ infoParam.bankCardNum.substring(infoParam.bankCardNum.length() - 4) + ")付款,";
					data.processResDto.mobileMessage = "（手机尾号2234）";
					data.processResDto.needInputBirthday = false;
					data.processResDto.canUsePayPwd = true;
				} else if (client.mockStep == 2) {
					data.processResDto.processCode = "payPwdPayConfirm";
					data.processResDto.bankCardMessage = "使用中国银行储蓄卡(1234)付款，";
					data.processResDto.mobileMessage = null;
					data.processResDto.needInputBirthday = false;
					data.processResDto.canUsePayPwd = true;
					data.processResDto.bankCardId = "0";
				} else if (client.mockStep == 3) {
					data.processResDto.processCode = "smsPayConfirm";
					data.processResDto.bankCardMessage = "使用中国银行储蓄卡(1234)付款，";
					data.processResDto.mobileMessage = "（手机尾号1234）";
					data.processResDto.needInputBirthday = false;
					data.processResDto.canUsePayPwd = false;
					data.processResDto.bankCardId = "0";
				} else if (client.mockStep == 4) {
					data.processResDto.processCode = "smsPayConfirm";
					data.processResDto.bankCardMessage = "使用中国银行储蓄卡(1234)付款，";
					data.processResDto.mobileMessage = "（手机尾号1234）";
					data.processResDto.needInputBirthday = false;
					data.processResDto.canUsePayPwd = false;
					data.processResDto.bankCardId = "0";
				} else if (client.mockStep == 5) {
					data.processResDto.processCode = "smsPayConfirm";
					data.processResDto.bankCardMessage = "使用中国银行储蓄卡(1234)付款，";
					data.processResDto.mobileMessage = "（手机尾号1234）";
					data.processResDto.needInputBirthday = false;
					data.processResDto.canUsePayPwd = true;
					data.processResDto.bankCardId = "0";
				} else if (client.mockStep == 6) {
					data.processResDto.processCode = "smsPayConfirm";
					data.processResDto.bankCardMessage = "使用中国银行储蓄卡(1234)付款，";
					data.processResDto.mobileMessage = "（手机尾号1234）";
					data.processResDto.needInputBirthday = false;
					data.processResDto.canUsePayPwd = true;
					data.processResDto.bankCardId = "0";
				} else if (client.mockStep == 7) {
					data.processResDto.processCode = "inputBankCardInfo";
					data.processResDto.bankCardMessage = null;
					data.processResDto.mobileMessage = null;
					data.processResDto.needInputBirthday = false;
					data.processResDto.canUsePayPwd = false;
					data.processResDto.bankCardId = "0";
				}
				// This signFail variant keeps the card and mobile messages, while the other
				// signFail answers null them.
				if (client.mockStep == -1) {
					data.processResDto.processCode = "signFail";
					data.processResDto.bankCardMessage = "使用中国银行储蓄卡("
							+ infoParam.bankCardNum.substring(infoParam.bankCardNum.length() - 4) + ")付款,";
					data.processResDto.mobileMessage = "（手机尾号3234）";
					data.processResDto.needInputBirthday = false;
					data.processResDto.canUsePayPwd = false;
					data.processResDto.signFailMessage = "签约失败了啦！！！";
				}
			}
			result.data = data;
		} else if (!(param instanceof SmsPayParam) && !(param instanceof PwdPayParam)
				&& !(param instanceof PayConfirmParam)) {
			if (param instanceof CardBinParam) {
				// 2 selects the third scripted bank code with type "DC". The types here are DC and
				// CC, whereas the bin info from InputCardParam uses DEBIT and CREDIT.
				client.mockStep = 2;
				result.data = new BankCardBinResDto();
				result.message = "";
				BankCardBinResDto binInfo = new BankCardBinResDto();
				if (client.mockStep == 0) {
					binInfo.bankCodeEn = "BC";
					binInfo.bankCardType = "DC";
				} else if (client.mockStep == 1) {
					binInfo.bankCodeEn = "BC";
					binInfo.bankCardType = "CC";
				} else if (client.mockStep == 2) {
					binInfo.bankCodeEn = "ICBC";
					binInfo.bankCardType = "DC";
				} else if (client.mockStep == 3) {
					binInfo.bankCodeEn = "ABC";
					binInfo.bankCardType = "CC";
				}
				// Replaces the placeholder set above with binInfo; data becomes null only for
				// mockStep -1.
				result.data = client.mockStep == -1 ? null : binInfo;
			} else if (param instanceof SetPayPwdParam) {
				// 1 selects the setPwdFail answer with its format-failure message; 0 would give
				// setPwdSuccess.
				client.mockStep = 1;
				result.data = new PayResultResDto();
				result.message = "";
				PayResultResDto payResult = new PayResultResDto();
				if (client.mockStep == 0) {
					payResult.processResDto.processCode = "setPwdSuccess";
					payResult.processResDto.token = null;
					payResult.processResDto.payResultTitle = "设置成功！";
					payResult.processResDto.payResultMessage = "下次可以通过支付密码直接完成付款。\n您的\"网银+\" 账户（银行预留手机号）为：130****0000";
				} else if (client.mockStep == 1) {
					payResult.processResDto.processCode = "setPwdFail";
					payResult.processResDto.token = null;
					payResult.processResDto.payResultTitle = "设置失败";
					payResult.processResDto.payResultMessage = "失败原因：大概是密码格式不对！";
				}
				result.data = payResult;
			}
		} else {
			// SMS, password and confirm payments share this answer. With mockStep at 0 it is
			// paySuccess with token "33334444" and canSetPayPwd true.
			client.mockStep = 0;
			result.message = "";
			PayResultResDto payResult = new PayResultResDto();
			payResult.processResDto = new ProcessResDto();
			if (client.mockStep == 0) {
				payResult.processResDto.processCode = "paySuccess";
				payResult.processResDto.token = "33334444";
				payResult.processResDto.payResultTitle = "付款成功！";
				payResult.processResDto.payResultMessage = "我们强烈建议您设置“网银+”支付密码，再次支付无需短信验证，以节约您的时间";
				payResult.processResDto.canSetPayPwd = true;
			} else if (client.mockStep == 1) {
				payResult.processResDto.processCode = "paySuccess";
				payResult.processResDto.token = "33334444";
				payResult.processResDto.payResultTitle = "付款成功！";
				payResult.processResDto.payResultMessage = null;
				payResult.processResDto.canSetPayPwd = false;
			}
			// Negative steps map to payFail at -1 and to payError with errorFlag smsError at -2,
			// payPwdError at -3 or birthError at -4. They take effect only if the assignment at
			// the top of this branch is changed.
			if (client.mockStep == -1) {
				payResult.processResDto.processCode = "payFail";
				payResult.processResDto.token = null;
				payResult.processResDto.payResultTitle = "付款失败！";
				payResult.processResDto.payResultMessage = null;
				payResult.processResDto.canSetPayPwd = false;
			}
			if (client.mockStep == -2) {
				payResult.processResDto.processCode = "payError";
				payResult.processResDto.token = null;
				payResult.processResDto.payResultTitle = "付款失败！";
				payResult.processResDto.payResultMessage = null;
				payResult.processResDto.canSetPayPwd = true;
				payResult.processResDto.errorFlag = "smsError";
			}
			if (client.mockStep == -3) {
				payResult.processResDto.processCode = "payError";
				payResult.processResDto.token = null;
				payResult.processResDto.payResultTitle = null;
				payResult.processResDto.payResultMessage = null;
				payResult.processResDto.canSetPayPwd = true;
				payResult.processResDto.errorFlag = "payPwdError";
			}
			if (client.mockStep == -4) {
				payResult.processResDto.processCode = "payError";
				payResult.processResDto.token = null;
				payResult.processResDto.payResultTitle = null;
				payResult.processResDto.payResultMessage = null;
				payResult.processResDto.canSetPayPwd = true;
				payResult.processResDto.errorFlag = "birthError";
			}
			result.data = payResult;
		}
		// Logs the response JSON and then calls onResult once, on whatever thread ran mockRequest.
		Log.d("MockAsyncHttpClient",
				new StringBuilder("mock response:")
				.append(result.data == null ? "mock返回数据为空" : new Gson().toJson(result.data))
				.toString());
		callback.onResult(result);
	}

	/**
	 * Drains the stream into memory through copyStream and returns the bytes; an empty stream
	 * gives an empty array.
	 */
	public static byte[] readAllBytes(InputStream inputStreamReader) throws IOException {
        ByteArrayOutputStream fileOutputStream = new ByteArrayOutputStream();
        copyStream(inputStreamReader, fileOutputStream);
        return fileOutputStream.toByteArray();
    }
}
