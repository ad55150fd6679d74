package com.talderix.yxcarloan.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.module.user.modify_repayment_card_info.ModifyRepaymentCardInfoContract;
import com.talderix.yxcarloan.module.user.modify_repayment_card_info.ModifyRepaymentCardInfoPresenter;
import com.talderix.yxcarloan.module.user.modify_repayment_card_info.SupportBankBean;
import com.talderix.yxcarloan.module.user.modify_repayment_card_info.ValidCodeBean;
import com.talderix.yxcarloan.module.user.repayment_card_information.RepaymentCardInformationBean;
import com.talderix.yxcarloan.module.user.repayment_card_information.RepaymentCardInformationContract;
import com.talderix.yxcarloan.module.user.repayment_card_information.RepaymentCardInformationPresenter;
import com.talderix.yxcarloan.utils.AESUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.CreditApi;

/** The repayment card of an order and its change (screens in the screen cycle): through the presenters. */
@RunWith(RobolectricTestRunner.class)
public class RepaymentCardTest {

    private Activity activity;
    private final List<String> calls = new ArrayList<>();
    private RepaymentCardInformationBean card;
    private List<SupportBankBean> banks;
    private ValidCodeBean validCode;
    private String updateMessage;

    private final RepaymentCardInformationContract.View cardView = new RepaymentCardInformationContract.View() {
        @Override
        public void showRepaymentCardInformation(RepaymentCardInformationBean bean) {
            card = bean;
        }

        @Override
        public void showEmptyView() {
            calls.add("empty");
        }

        @Override
        public void error(String code, String msg) {
            calls.add("error " + code);
        }

        @Override
        public Context getContext() {
            return activity;
        }
    };

    private final ModifyRepaymentCardInfoContract.View changeView = new ModifyRepaymentCardInfoContract.View() {
        @Override
        public void showSupportBank(List<SupportBankBean> value) {
            banks = value;
        }

        @Override
        public void showValidCode(ValidCodeBean bean) {
            validCode = bean;
        }

        @Override
        public void showUpdatePaymentCard(String message) {
            updateMessage = message;
        }

        @Override
        public void showEmptyView() {
            calls.add("empty");
        }

        @Override
        public void error(String errorCode, String result) {
            calls.add("error " + errorCode);
        }

        @Override
        public Context getContext() {
            return activity;
        }
    };

    @Before
    public void setUp() {
        CreditTestSupport.signIn();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void cardInfoShowsAndAnOrderWithoutCardSaysSo() {
        RepaymentCardInformationPresenter presenter = new RepaymentCardInformationPresenter();
        presenter.attachView(cardView);
        presenter.getPaymentCard("880007");
        TestSupport.waitFor(() -> card != null);
        // what the card screen shows, decoded
        assertEquals("张伟", AESUtil.decode(card.getRealName()));
        assertEquals("6222021234000000004", AESUtil.decode(card.getBankCardNo()));
        assertEquals("中国工商银行", card.getBankName());

        presenter.getPaymentCard("880001");
        TestSupport.waitFor(() -> calls.contains("error 2009"));
    }

    /** Bank list, a card of another bank refused (2008), then the SMS code confirms the new card. */
    @Test
    public void cardChangeIsConfirmedBySmsCode() {
        ModifyRepaymentCardInfoPresenter presenter = new ModifyRepaymentCardInfoPresenter();
        presenter.attachView(changeView);
        presenter.getSupportBankList("880008");
        TestSupport.waitFor(() -> banks != null);
        assertEquals("中国建设银行", banks.get(1).getBankName());

        String newCard = "6217001234000000008";
        // a CCB card said to be of ICBC
        presenter.postValidCode("880008", "张伟", "110101199003071233", "中国工商银行",
                AESUtil.encode(newCard), AESUtil.encode("13800138000"));
        TestSupport.waitFor(() -> calls.contains("error 2008"));

        presenter.postValidCode("880008", "张伟", "110101199003071233", "中国建设银行",
                AESUtil.encode(newCard), AESUtil.encode("13800138000"));
        TestSupport.waitFor(() -> validCode != null);
        String code = CreditApi.cardChangeCode("880008");
        assertNotNull(code);

        presenter.postUpdatePaymentCard(validCode.getContractCode(), code.equals("000000") ? "111111" : "000000", "880008");
        TestSupport.waitFor(() -> calls.contains("error 511003"));
        presenter.postUpdatePaymentCard(validCode.getContractCode(), code, "880008");
        TestSupport.waitFor(() -> updateMessage != null);
        assertEquals("修改还款卡成功！", updateMessage);

        RepaymentCardInformationPresenter info = new RepaymentCardInformationPresenter();
        info.attachView(cardView);
        info.getPaymentCard("880008");
        TestSupport.waitFor(() -> card != null);
        assertEquals(newCard, AESUtil.decode(card.getBankCardNo()));
        assertEquals("中国建设银行", card.getBankName());
        assertTrue(AESUtil.decode(card.getMobile()).startsWith("138"));
    }
}
