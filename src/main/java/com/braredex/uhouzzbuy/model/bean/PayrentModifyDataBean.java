/*
 * Groups six parts: check-in person, payer, rental details, image urls, currency amounts and payee
 * bank details. Each part is created when the bean is constructed, so a fresh instance has
 * non-null parts, though their string fields start null. The getters and setters only expose the
 * six part fields, and a setter can replace a part with null.
 */
package com.braredex.uhouzzbuy.model.bean;

/**
 * 修改登记资料后返回的数据
 */
public class PayrentModifyDataBean {
    /**
     * The parts are inner, non-static classes, so each one is bound to this outer instance. The
     * new expressions here use the implicit outer this.
     */
    public ChekchInPeopleInfo chekchInPeopleInfo = new ChekchInPeopleInfo();
    public PayerInfor payerInfor = new PayerInfor();
    public RentalInfor rentalInfor = new RentalInfor();
    public ImageUrl imageUrl = new ImageUrl();
    public CurrencyInfor currencyInfor = new CurrencyInfor();
    /**
     * Typed PayrentBankInfor but named bankInfor, which is the name getBankInfor and setBankInfor
     * use.
     */
    public PayrentBankInfor bankInfor = new PayrentBankInfor();

    public ChekchInPeopleInfo getChekchInPeopleInfo() {
        return chekchInPeopleInfo;
    }

    /**
     * Stores the reference as given, with no null check. Every setter here behaves the same way.
     */
    public void setChekchInPeopleInfo(ChekchInPeopleInfo chekchInPeopleInfo) {
        this.chekchInPeopleInfo = chekchInPeopleInfo;
    }

    public PayerInfor getPayerInfor() {
        return payerInfor;
    }

    public void setPayerInfor(PayerInfor payerInfor) {
        this.payerInfor = payerInfor;
    }

    public RentalInfor getRentalInfor() {
        return rentalInfor;
    }

    public void setRentalInfor(RentalInfor rentalInfor) {
        this.rentalInfor = rentalInfor;
    }

    public ImageUrl getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(ImageUrl imageUrl) {
        this.imageUrl = imageUrl;
    }

    public CurrencyInfor getCurrencyInfor() {
        return currencyInfor;
    }

    public void setCurrencyInfor(CurrencyInfor currencyInfor) {
        this.currencyInfor = currencyInfor;
    }

    public PayrentBankInfor getBankInfor() {
        return bankInfor;
    }

    public void setBankInfor(PayrentBankInfor bankInfor) {
        this.bankInfor = bankInfor;
    }

    /**
     * Same eight fields as PayrentCheckInPeopelInfo, declared as an inner class of this bean.
     */
    public class ChekchInPeopleInfo {
        public String ch_name;//中文名
        public String en_name;//英文名
        public String email;
        public String id_no;
        public String passport_no;//护照号
        public String phone;
        public String phone_code;//国际代码
        public String school;//学校
    }

    public class PayerInfor {
        public String email;
        public String name;
        public String phone;
        public String phone_code;//国际代码
    }

    /**
     * The contract dates are strings, and the shown code fixes no date format for them.
     */
    public class RentalInfor {
        public String addr_detail;
        public String contract_end;//合同结束时间
        public String contract_start;//合同开始时间
        public String room_num;//房号
        public String zipcode;//邮编
    }

    public class ImageUrl {
        public String card_img;//证件照
        public String passport_img;//护照照片
        public String lease_contract;//租房合同
        public String offer_img;//意向书
    }

    /**
     * Every value here is a string, including those that pair a currency with an amount, so
     * arithmetic needs parsing first.
     */
    public class CurrencyInfor {
        public String coupon_currency_price;//租金优惠券
        public String coupon_price;//优惠券
        public String currency_amount;//币种、金额
        public String currency_deposit; //首月租金币种、金额
        public String currency_fee; //跨境服务费 提前支付现金券美元金额
        public String currency_goldcoin_fees; //跨境服务费 提前支付黄金币人民币金额
        public String currency_service_amount; //账户余额
        public String full_account_currency_fee; //支付全款人民币金额
        public String house_price; //账户余额美元金额
        public String sign;
    }

    /**
     * Holds several kinds of bank routing code side by side (ABA, BIC, BSB, IBAN, SWIFT). Which of
     * them get filled is not decided here.
     */
    public class PayrentBankInfor {
        public String payee_address;
        public String payee_bank_aba_code;
        public String payee_bank_account;
        public String payee_bank_address;
        public String payee_bank_bic_code;
        public String payee_bank_bsb_code;
        public String payee_bank_iban_code;
        public String payee_bank_name;
        public String payee_bank_swift_code;
        public String payee_countrycode;
        public String payee_email;
        public String payee_name;
        public String payee_phonenumber;
        public String payee_username;   //户主姓名
    }

}
