/*
 * Holds one customer record as flat, mutable fields: text values, int flags and counters, and
 * Double amounts. Each getter and setter only reads or assigns its field. Because the class is
 * Serializable and every instance field is a String, int or Double, the whole object can go
 * through Java serialization. Unset int fields read as 0, while unset String and Double fields
 * read as null. Nothing cross-checks related fields, so groups such as the dwell and receive
 * addresses, or totals and their valid parts, can disagree.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

public class CustomerInfo implements Serializable {

	/**
	 * Fixed serialization version; changing it makes instances serialized earlier fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 8548866964658885533L;

	/**
	 * A plain int, so an object whose setAPType was never called reports 0, and a caller cannot
	 * tell that apart from a stored 0.
	 */
	private int APType;						// 上次使用的发票
	/**
	 * Field names start upper case while setter parameters start lower case, so setters such as
	 * setAccount can assign without this. If a field is renamed to match its parameter, that
	 * assignment becomes a self-assignment and the field never changes.
	 */
	private String Account;
	private int AccountPeriod;
	/**
	 * A String, while DwellAreaSysNo and ReceiveAreaSysNo are ints. Comparing them needs a
	 * conversion such as Integer.parseInt, which throws NumberFormatException on null or
	 * non-numeric text.
	 */
	private String AreaSysNo;
	private String Bank;
	/**
	 * Birthday, LastLoginTime, RegisterTime and RankPromotionDate are kept as unparsed Strings. No
	 * format is enforced here, so any parsing, and its failures, belong to the caller.
	 */
	private String Birthday;
	private int CMUserSysNo;
	private String CardNo;
	private String CellPhone;
	/**
	 * Independent of CellPhone: calling setCellPhone leaves this status as it was, and EmailStatus
	 * behaves the same way for Email.
	 */
	private int CellPhoneStatus;
	/**
	 * The accessors repeat this spelling, so callers must use getClasification and
	 * setClasification.
	 */
	private int Clasification;
	private String CompanyName;
	private String Contact;
	/**
	 * CreditLine and SumCreditLine are separate ints; nothing here derives one from the other.
	 */
	private int CreditLine;
	private String CustomerID;
	private String CustomerName;
	private int CustomerRank;
	private String CustomerRelationCode;
	private String CustomerRelationName;
	private int CustomerRelationSysNo;
	private int CustomerType;
	/**
	 * No range check, so values outside 0 to 100 are stored as given, and a fraction such as 95.5
	 * cannot be held.
	 */
	private int DiscountPercent;
	private String DwellAddress;
	private int DwellAreaSysNo;
	private String DwellZip;
	private String Email;
	private int EmailStatus;
	private String EmpNumber;
	private String Fax;
	private int Gender;
	private int ISPrintPrice;
	/**
	 * The Is* flags are ints rather than booleans, so any value can be stored and callers decide
	 * what counts as set. IsFreeShipping is the one held as a String.
	 */
	private int IsAudit;
	private int IsBlackList;
	private int IsCFCA;
	private int IsCompany;
	private int IsExis;
	/**
	 * IsManualRank and IsResetCustomerRank are only stored. Setting them changes neither
	 * CustomerRank nor VIPRank, because no accessor touches another field.
	 */
	private int IsManualRank;
	private int IsPrintBalanceInvoice;
	private int IsResetCustomerRank;
	private int IsStaff;
	/**
	 * LastLoginIP and RegisterIP are stored as given; no address format is checked.
	 */
	private String LastLoginIP;
	private String LastLoginTime;
	private String LastWebSiteSysNo;
	private String Msn;
	private String Nickname;
	private String Note;
	private String Phone;
	private String Pwd;
	private String QQ;
	/**
	 * Double rather than double, so it is null until set. Unboxing a null, as in double d =
	 * getRankExpenseAmount(), throws NullPointerException. The same holds for TotalBalance,
	 * TotalFreeShipFee and ValidFreeShipFee.
	 */
	private Double RankExpenseAmount;
	private String RankPromotionDate;
	/**
	 * ReceiveAddress through ReceiveZip form a second group of address fields beside the Dwell
	 * ones. Each is set on its own, so filling one group copies nothing into the other.
	 */
	private String ReceiveAddress;
	private int ReceiveAreaSysNo;
	private String ReceiveCellPhone;
	private String ReceiveContact;
	private String ReceiveFax;
	private String ReceiveName;
	private String ReceivePASPhone;
	private String ReceivePhone;
	private String ReceiveZip;
	private int RefCustomerSysNo;
	private int RegistSource;
	private int RegisterDeliverySysNo;
	private String RegisterIP;
	private String RegisterTime;
	private int Status;
	private int SumCreditLine;
	/**
	 * An int here while CustomerID is a String; the two are stored independently and nothing links
	 * them.
	 */
	private int SysNo;
	private String TaxNo;
	private int ThirdPlatSysNo;
	/**
	 * == on two Double objects compares references, so equal amounts can test unequal. Use equals,
	 * or compare the unboxed values after a null check.
	 */
	private Double TotalBalance;
	/**
	 * TotalFreeShipFee and ValidFreeShipFee are independent, and nothing keeps the valid amount at
	 * or below the total. The same goes for TotalScore and ValidScore.
	 */
	private Double TotalFreeShipFee;
	private int TotalScore;
	private int VIPRank;
	private Double ValidFreeShipFee;
	private int ValidScore;
	/**
	 * Separate from CompanyName; setting either leaves the other untouched.
	 */
	private String ParentCustomerRelationName;	//公司名称
	/**
	 * Kept apart from TaxNo; nothing copies between the two.
	 */
	private String BusinessLicense;				//税号
	private String NO;
	/**
	 * Unlike the int Is* flags, this is a String, so a check compares text with equals. Calling
	 * equals on a literal, rather than on the returned value, avoids a NullPointerException when
	 * the field was never set.
	 */
	private String IsFreeShipping;
	
	/**
	 * Under java.beans naming, getAPType maps to property APType, which matches the field because
	 * its first two letters are capitals. getAccount maps to account, which differs from the field
	 * Account, so tools that match by field name and tools that match by property name see
	 * different keys.
	 */
	public int getAPType() {
		return APType;
	}
	public void setAPType(int aPType) {
		APType = aPType;
	}
	public String getAccount() {
		return Account;
	}
	public void setAccount(String account) {
		Account = account;
	}
	public int getAccountPeriod() {
		return AccountPeriod;
	}
	public void setAccountPeriod(int accountPeriod) {
		AccountPeriod = accountPeriod;
	}
	public String getAreaSysNo() {
		return AreaSysNo;
	}
	public void setAreaSysNo(String areaSysNo) {
		AreaSysNo = areaSysNo;
	}
	public String getBank() {
		return Bank;
	}
	public void setBank(String bank) {
		Bank = bank;
	}
	public String getBirthday() {
		return Birthday;
	}
	public void setBirthday(String birthday) {
		Birthday = birthday;
	}
	public int getCMUserSysNo() {
		return CMUserSysNo;
	}
	public void setCMUserSysNo(int cMUserSysNo) {
		CMUserSysNo = cMUserSysNo;
	}
	public String getCardNo() {
		return CardNo;
	}
	public void setCardNo(String cardNo) {
		CardNo = cardNo;
	}
	public String getCellPhone() {
		return CellPhone;
	}
	public void setCellPhone(String cellPhone) {
		CellPhone = cellPhone;
	}
	public int getCellPhoneStatus() {
		return CellPhoneStatus;
	}
	public void setCellPhoneStatus(int cellPhoneStatus) {
		CellPhoneStatus = cellPhoneStatus;
	}
	public int getClasification() {
		return Clasification;
	}
	public void setClasification(int clasification) {
		Clasification = clasification;
	}
	public String getCompanyName() {
		return CompanyName;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	public String getContact() {
		return Contact;
	}
	public void setContact(String contact) {
		Contact = contact;
	}
	public int getCreditLine() {
		return CreditLine;
	}
	public void setCreditLine(int creditLine) {
		CreditLine = creditLine;
	}
	public String getCustomerID() {
		return CustomerID;
	}
	public void setCustomerID(String customerID) {
		CustomerID = customerID;
	}
	public String getCustomerName() {
		return CustomerName;
	}
	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}
	public int getCustomerRank() {
		return CustomerRank;
	}
	public void setCustomerRank(int customerRank) {
		CustomerRank = customerRank;
	}
	public String getCustomerRelationCode() {
		return CustomerRelationCode;
	}
	public void setCustomerRelationCode(String customerRelationCode) {
		CustomerRelationCode = customerRelationCode;
	}
	public String getCustomerRelationName() {
		return CustomerRelationName;
	}
	public void setCustomerRelationName(String customerRelationName) {
		CustomerRelationName = customerRelationName;
	}
	public int getCustomerRelationSysNo() {
		return CustomerRelationSysNo;
	}
	public void setCustomerRelationSysNo(int customerRelationSysNo) {
		CustomerRelationSysNo = customerRelationSysNo;
	}
	public int getCustomerType() {
		return CustomerType;
	}
	public void setCustomerType(int customerType) {
		CustomerType = customerType;
	}
	public int getDiscountPercent() {
		return DiscountPercent;
	}
	public void setDiscountPercent(int discountPercent) {
		DiscountPercent = discountPercent;
	}
	public String getDwellAddress() {
		return DwellAddress;
	}
	public void setDwellAddress(String dwellAddress) {
		DwellAddress = dwellAddress;
	}
	public int getDwellAreaSysNo() {
		return DwellAreaSysNo;
	}
	public void setDwellAreaSysNo(int dwellAreaSysNo) {
		DwellAreaSysNo = dwellAreaSysNo;
	}
	public String getDwellZip() {
		return DwellZip;
	}
	public void setDwellZip(String dwellZip) {
		DwellZip = dwellZip;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public int getEmailStatus() {
		return EmailStatus;
	}
	public void setEmailStatus(int emailStatus) {
		EmailStatus = emailStatus;
	}
	public String getEmpNumber() {
		return EmpNumber;
	}
	public void setEmpNumber(String empNumber) {
		EmpNumber = empNumber;
	}
	public String getFax() {
		return Fax;
	}
	public void setFax(String fax) {
		Fax = fax;
	}
	public int getGender() {
		return Gender;
	}
	public void setGender(int gender) {
		Gender = gender;
	}
	public int getISPrintPrice() {
		return ISPrintPrice;
	}
	public void setISPrintPrice(int iSPrintPrice) {
		ISPrintPrice = iSPrintPrice;
	}
	public int getIsAudit() {
		return IsAudit;
	}
	public void setIsAudit(int isAudit) {
		IsAudit = isAudit;
	}
	public int getIsBlackList() {
		return IsBlackList;
	}
	public void setIsBlackList(int isBlackList) {
		IsBlackList = isBlackList;
	}
	public int getIsCFCA() {
		return IsCFCA;
	}
	public void setIsCFCA(int isCFCA) {
		IsCFCA = isCFCA;
	}
	public int getIsCompany() {
		return IsCompany;
	}
	public void setIsCompany(int isCompany) {
		IsCompany = isCompany;
	}
	public int getIsExis() {
		return IsExis;
	}
	public void setIsExis(int isExis) {
		IsExis = isExis;
	}
	public int getIsManualRank() {
		return IsManualRank;
	}
	public void setIsManualRank(int isManualRank) {
		IsManualRank = isManualRank;
	}
	public int getIsPrintBalanceInvoice() {
		return IsPrintBalanceInvoice;
	}
	public void setIsPrintBalanceInvoice(int isPrintBalanceInvoice) {
		IsPrintBalanceInvoice = isPrintBalanceInvoice;
	}
	public int getIsResetCustomerRank() {
		return IsResetCustomerRank;
	}
	public void setIsResetCustomerRank(int isResetCustomerRank) {
		IsResetCustomerRank = isResetCustomerRank;
	}
	public int getIsStaff() {
		return IsStaff;
	}
	public void setIsStaff(int isStaff) {
		IsStaff = isStaff;
	}
	public String getLastLoginIP() {
		return LastLoginIP;
	}
	public void setLastLoginIP(String lastLoginIP) {
		LastLoginIP = lastLoginIP;
	}
	public String getLastLoginTime() {
		return LastLoginTime;
	}
	public void setLastLoginTime(String lastLoginTime) {
		LastLoginTime = lastLoginTime;
	}
	public String getLastWebSiteSysNo() {
		return LastWebSiteSysNo;
	}
	public void setLastWebSiteSysNo(String lastWebSiteSysNo) {
		LastWebSiteSysNo = lastWebSiteSysNo;
	}
	public String getMsn() {
		return Msn;
	}
	public void setMsn(String msn) {
		Msn = msn;
	}
	public String getNickname() {
		return Nickname;
	}
	public void setNickname(String nickname) {
		Nickname = nickname;
	}
	public String getNote() {
		return Note;
	}
	public void setNote(String note) {
		Note = note;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getPwd() {
		return Pwd;
	}
	public void setPwd(String pwd) {
		Pwd = pwd;
	}
	public String getQQ() {
		return QQ;
	}
	public void setQQ(String qQ) {
		QQ = qQ;
	}
	public Double getRankExpenseAmount() {
		return RankExpenseAmount;
	}
	public void setRankExpenseAmount(Double rankExpenseAmount) {
		RankExpenseAmount = rankExpenseAmount;
	}
	public String getRankPromotionDate() {
		return RankPromotionDate;
	}
	public void setRankPromotionDate(String rankPromotionDate) {
		RankPromotionDate = rankPromotionDate;
	}
	public String getReceiveAddress() {
		return ReceiveAddress;
	}
	public void setReceiveAddress(String receiveAddress) {
		ReceiveAddress = receiveAddress;
	}
	public int getReceiveAreaSysNo() {
		return ReceiveAreaSysNo;
	}
	public void setReceiveAreaSysNo(int receiveAreaSysNo) {
		ReceiveAreaSysNo = receiveAreaSysNo;
	}
	public String getReceiveCellPhone() {
		return ReceiveCellPhone;
	}
	public void setReceiveCellPhone(String receiveCellPhone) {
		ReceiveCellPhone = receiveCellPhone;
	}
	public String getReceiveContact() {
		return ReceiveContact;
	}
	public void setReceiveContact(String receiveContact) {
		ReceiveContact = receiveContact;
	}
	public String getReceiveFax() {
		return ReceiveFax;
	}
	public void setReceiveFax(String receiveFax) {
		ReceiveFax = receiveFax;
	}
	public String getReceiveName() {
		return ReceiveName;
	}
	public void setReceiveName(String receiveName) {
		ReceiveName = receiveName;
	}
	public String getReceivePASPhone() {
		return ReceivePASPhone;
	}
	public void setReceivePASPhone(String receivePASPhone) {
		ReceivePASPhone = receivePASPhone;
	}
	public String getReceivePhone() {
		return ReceivePhone;
	}
	public void setReceivePhone(String receivePhone) {
		ReceivePhone = receivePhone;
	}
	public String getReceiveZip() {
		return ReceiveZip;
	}
	public void setReceiveZip(String receiveZip) {
		ReceiveZip = receiveZip;
	}
	public int getRefCustomerSysNo() {
		return RefCustomerSysNo;
	}
	public void setRefCustomerSysNo(int refCustomerSysNo) {
		RefCustomerSysNo = refCustomerSysNo;
	}
	public int getRegistSource() {
		return RegistSource;
	}
	public void setRegistSource(int registSource) {
		RegistSource = registSource;
	}
	public int getRegisterDeliverySysNo() {
		return RegisterDeliverySysNo;
	}
	public void setRegisterDeliverySysNo(int registerDeliverySysNo) {
		RegisterDeliverySysNo = registerDeliverySysNo;
	}
	public String getRegisterIP() {
		return RegisterIP;
	}
	public void setRegisterIP(String registerIP) {
		RegisterIP = registerIP;
	}
	public String getRegisterTime() {
		return RegisterTime;
	}
	public void setRegisterTime(String registerTime) {
		RegisterTime = registerTime;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public int getSumCreditLine() {
		return SumCreditLine;
	}
	public void setSumCreditLine(int sumCreditLine) {
		SumCreditLine = sumCreditLine;
	}
	public int getSysNo() {
		return SysNo;
	}
	public void setSysNo(int sysNo) {
		SysNo = sysNo;
	}
	public String getTaxNo() {
		return TaxNo;
	}
	public void setTaxNo(String taxNo) {
		TaxNo = taxNo;
	}
	public int getThirdPlatSysNo() {
		return ThirdPlatSysNo;
	}
	public void setThirdPlatSysNo(int thirdPlatSysNo) {
		ThirdPlatSysNo = thirdPlatSysNo;
	}
	public Double getTotalBalance() {
		return TotalBalance;
	}
	/**
	 * Accepts null, which returns the field to its unset state.
	 */
	public void setTotalBalance(Double totalBalance) {
		TotalBalance = totalBalance;
	}
	public Double getTotalFreeShipFee() {
		return TotalFreeShipFee;
	}
	public void setTotalFreeShipFee(Double totalFreeShipFee) {
		TotalFreeShipFee = totalFreeShipFee;
	}
	public int getTotalScore() {
		return TotalScore;
	}
	public void setTotalScore(int totalScore) {
		TotalScore = totalScore;
	}
	public int getVIPRank() {
		return VIPRank;
	}
	public void setVIPRank(int vIPRank) {
		VIPRank = vIPRank;
	}
	public Double getValidFreeShipFee() {
		return ValidFreeShipFee;
	}
	public void setValidFreeShipFee(Double validFreeShipFee) {
		ValidFreeShipFee = validFreeShipFee;
	}
	public int getValidScore() {
		return ValidScore;
	}
	/**
	 * Like every int setter here, it has no range check, so a negative score is stored as given.
	 */
	public void setValidScore(int validScore) {
		ValidScore = validScore;
	}
	public String getParentCustomerRelationName() {
		return ParentCustomerRelationName;
	}
	public void setParentCustomerRelationName(String parentCustomerRelationName) {
		ParentCustomerRelationName = parentCustomerRelationName;
	}
	public String getBusinessLicense() {
		return BusinessLicense;
	}
	public void setBusinessLicense(String businessLicense) {
		BusinessLicense = businessLicense;
	}
	public String getNO() {
		return NO;
	}
	public void setNO(String nO) {
		NO = nO;
	}
	public String getIsFreeShipping() {
		return IsFreeShipping;
	}
	/**
	 * Stores the value as given, including null.
	 */
	public void setIsFreeShipping(String isFreeShipping) {
		IsFreeShipping = isFreeShipping;
	}

	
	
	
}
