/*
 * Holds one customer record as plain data. The outer wrapper keeps a single reference to a nested
 * CustomerInfoBean, which carries a long flat list of String, int and Object values with one
 * getter and setter pair per field. No method computes, validates or converts anything: each
 * getter returns the field exactly as last assigned and each setter overwrites it, so the fields
 * are the whole state and no call order is required. Until a setter runs, String and Object fields
 * hold null and int fields hold 0. Both classes are mutable and unsynchronized, so instances
 * shared between threads need outside coordination.
 */
package com.lanbelor.app.bean;

/**
 * Wrapper whose only state is the nested record, so a freshly created instance carries nothing
 * until setCustomerInfo is called.
 */
public class LoginCustomerInfoBean {
 
	/**
	 * Null until assigned, and getCustomerInfo then returns that null rather than an empty record,
	 * so callers must check it before reading any customer field.
	 */
	private CustomerInfoBean CustomerInfo;

	public CustomerInfoBean getCustomerInfo() {
		return CustomerInfo;
	}

	/**
	 * Stores the reference it is given, so later changes made through that same CustomerInfoBean
	 * object are also seen through this wrapper; passing null clears it.
	 */
	public void setCustomerInfo(CustomerInfoBean CustomerInfo) {
		this.CustomerInfo = CustomerInfo;
	}

	/**
	 * Static nested class, so it can be built on its own with new
	 * LoginCustomerInfoBean.CustomerInfoBean() and needs no outer instance; since it declares no
	 * constructor, the implicit no-argument one is its only constructor.
	 */
	public static class CustomerInfoBean {

		/**
		 * SysNo is a String while DwellAreaSysNo, ReceiveAreaSysNo and the other ...SysNo fields
		 * below are int, so comparing one with another needs an explicit conversion, for example
		 * Integer.parseInt on this value, which throws NumberFormatException for null or
		 * non-numeric text.
		 */
		private String SysNo;
		private String CustomerID;
		private String Pwd;
		/**
		 * int fields such as Status start at 0, so through the getter a value that was never set
		 * reads the same as one explicitly set to 0.
		 */
		private int Status;
		private String CustomerName;
		private int Gender;
		private String Email;
		private String Phone;
		private String CellPhone;
		private String Fax;
		/**
		 * Each area and address field stands alone: setting DwellAreaSysNo changes neither
		 * AreaSysNo nor ReceiveAreaSysNo, and nothing copies values between the Dwell... and
		 * Receive... groups.
		 */
		private int DwellAreaSysNo;
		private String DwellAddress;
		private String DwellZip;
		private String ReceiveName;
		private String ReceiveContact;
		private String ReceivePhone;
		private String ReceiveCellPhone;
		private String ReceiveFax;
		private int ReceiveAreaSysNo;
		private String ReceiveAddress;
		private String ReceiveZip;
		/**
		 * TotalScore and ValidScore are stored separately, and nothing here keeps one within the
		 * other, so any relation between them depends on whoever sets them.
		 */
		private int TotalScore;
		private int ValidScore;
		private String CardNo;
		private String Note;
		private int EmailStatus;
		/**
		 * Time and date values such as RegisterTime and LastLoginTime are plain strings; no
		 * parsing or format check happens, so any text that is set, empty or not, is returned
		 * unchanged.
		 */
		private String RegisterTime;
		private String LastLoginIP;
		private String LastLoginTime;
		private int CustomerRank;
		private int IsManualRank;
		private int CustomerType;
		/**
		 * int fields hold whole numbers only, from -2147483648 to 2147483647; a fractional value
		 * cannot be stored, and a sum computed past the upper bound before being passed to a
		 * setter wraps to a negative number.
		 */
		private int TotalFreeShipFee;
		private int ValidFreeShipFee;
		private int RefCustomerSysNo;
		private int VIPRank;
		private int DiscountPercent;
		/**
		 * Birthday is text as well, so ordering two birthdays by comparing the strings gives date
		 * order only if both use the same zero-padded layout.
		 */
		private String Birthday;
		private String Nickname;
		private String Msn;
		private String QQ;
		private String ReceivePASPhone;
		private String Contact;
		private String Bank;
		private String Account;
		private String TaxNo;
		private int APType;
		private int CreditLine;
		private int SumCreditLine;
		private int AccountPeriod;
		private int IsCompany;
		/**
		 * TotalBalance is a whole-number int like its neighbours; the setter accepts negative
		 * values as readily as positive ones.
		 */
		private int TotalBalance;
		private int CellPhoneStatus;
		private int IsExis;
		private String CompanyName;
		private int AreaSysNo;
		private int CustomerRelationSysNo;
		private String CustomerRelationName;
		private String CustomerRelationCode;
		private int IsCFCA;
		private int IsAudit;
		private int CMUserSysNo;
		/**
		 * Declared as Object, so a value of any type fits; before using the result of
		 * getParentCustomerRelationName as text, a caller must test and cast it, for example with
		 * instanceof String.
		 */
		private Object ParentCustomerRelationName;
		private Object BusinessLicense;
		private int IsBlackList;
		private int RankExpenseAmount;
		private String RankPromotionDate;
		private int LastWebSiteSysNo;
		private int ThirdPlatSysNo;
		private int RegisterDeliverySysNo;
		private String RegisterIP;
		private int TotalBCCoupon;
		private int TotalBCScore;
		private String FirstOrderDate;
		private String LastOrderDate;
		/**
		 * The capitalization of ISPrintPrice is carried as-is into getISPrintPrice and
		 * setISPrintPrice, so code that refers to this field by name must match that exact
		 * spelling.
		 */
		private int ISPrintPrice;
		private int IsStaff;
		private String EmpNumber;
		private int IsPrintBalanceInvoice;
		/**
		 * Another Object field: getNO needs the same test-and-cast before use, and it returns null
		 * until setNO is called.
		 */
		private Object NO;
		private int IsResetCustomerRank;
		private int Clasification;
		private int RegistSource;
		/**
		 * Unlike the int Is... fields, IsFreeShipping is an Object, so it can be null and can hold
		 * any type; its getter's result cannot be used where an int is expected, as getIsStaff's
		 * can.
		 */
		private Object IsFreeShipping;
		private String OpenID;
		private int TotalRefundPayPrice;
		private int TotalRefundBalance;
		private int TotalRefundPoint;
		private int TotalRefundGiftCard;
		/**
		 * The per-channel counts WebOrderNum, WapOrderNum, IOSOrderNum and AndroidOrderNum are
		 * never summed into OrderNum here; each keeps whatever was set, so the totals agree only
		 * if the caller keeps them in step.
		 */
		private int OrderNum;
		private int WebOrderNum;
		private int WapOrderNum;
		private int IOSOrderNum;
		private int AndroidOrderNum;
		private int ReferSource;
		/**
		 * SafeCellPhone and CellPhone are independent fields; setting one does not update the
		 * other.
		 */
		private String SafeCellPhone;
		/**
		 * The only field whose name starts in lower case, yet its accessors,
		 * getCustomerPrivilegeInfo and setCustomerPrivilegeInfo, use the same capitalized pattern
		 * as every other pair.
		 */
		private Object customerPrivilegeInfo;
		private String UpdateTime;
		private String InvitationCode;

		/**
		 * Every getter from here on returns its field directly, and every setter assigns it with
		 * no validation, trimming or null check, so blank and null strings pass straight through.
		 */
		public String getSysNo() {
			return SysNo;
		}

		public void setSysNo(String SysNo) {
			this.SysNo = SysNo;
		}

		public String getCustomerID() {
			return CustomerID;
		}

		public void setCustomerID(String CustomerID) {
			this.CustomerID = CustomerID;
		}

		public String getPwd() {
			return Pwd;
		}

		public void setPwd(String Pwd) {
			this.Pwd = Pwd;
		}

		public int getStatus() {
			return Status;
		}

		public void setStatus(int Status) {
			this.Status = Status;
		}

		public String getCustomerName() {
			return CustomerName;
		}

		public void setCustomerName(String CustomerName) {
			this.CustomerName = CustomerName;
		}

		public int getGender() {
			return Gender;
		}

		public void setGender(int Gender) {
			this.Gender = Gender;
		}

		public String getEmail() {
			return Email;
		}

		public void setEmail(String Email) {
			this.Email = Email;
		}

		public String getPhone() {
			return Phone;
		}

		public void setPhone(String Phone) {
			this.Phone = Phone;
		}

		public String getCellPhone() {
			return CellPhone;
		}

		public void setCellPhone(String CellPhone) {
			this.CellPhone = CellPhone;
		}

		public String getFax() {
			return Fax;
		}

		public void setFax(String Fax) {
			this.Fax = Fax;
		}

		public int getDwellAreaSysNo() {
			return DwellAreaSysNo;
		}

		public void setDwellAreaSysNo(int DwellAreaSysNo) {
			this.DwellAreaSysNo = DwellAreaSysNo;
		}

		public String getDwellAddress() {
			return DwellAddress;
		}

		public void setDwellAddress(String DwellAddress) {
			this.DwellAddress = DwellAddress;
		}

		public String getDwellZip() {
			return DwellZip;
		}

		public void setDwellZip(String DwellZip) {
			this.DwellZip = DwellZip;
		}

		public String getReceiveName() {
			return ReceiveName;
		}

		public void setReceiveName(String ReceiveName) {
			this.ReceiveName = ReceiveName;
		}

		public String getReceiveContact() {
			return ReceiveContact;
		}

		public void setReceiveContact(String ReceiveContact) {
			this.ReceiveContact = ReceiveContact;
		}

		public String getReceivePhone() {
			return ReceivePhone;
		}

		public void setReceivePhone(String ReceivePhone) {
			this.ReceivePhone = ReceivePhone;
		}

		public String getReceiveCellPhone() {
			return ReceiveCellPhone;
		}

		public void setReceiveCellPhone(String ReceiveCellPhone) {
			this.ReceiveCellPhone = ReceiveCellPhone;
		}

		public String getReceiveFax() {
			return ReceiveFax;
		}

		public void setReceiveFax(String ReceiveFax) {
			this.ReceiveFax = ReceiveFax;
		}

		public int getReceiveAreaSysNo() {
			return ReceiveAreaSysNo;
		}

		public void setReceiveAreaSysNo(int ReceiveAreaSysNo) {
			this.ReceiveAreaSysNo = ReceiveAreaSysNo;
		}

		public String getReceiveAddress() {
			return ReceiveAddress;
		}

		public void setReceiveAddress(String ReceiveAddress) {
			this.ReceiveAddress = ReceiveAddress;
		}

		public String getReceiveZip() {
			return ReceiveZip;
		}

		public void setReceiveZip(String ReceiveZip) {
			this.ReceiveZip = ReceiveZip;
		}

		public int getTotalScore() {
			return TotalScore;
		}

		public void setTotalScore(int TotalScore) {
			this.TotalScore = TotalScore;
		}

		public int getValidScore() {
			return ValidScore;
		}

		public void setValidScore(int ValidScore) {
			this.ValidScore = ValidScore;
		}

		public String getCardNo() {
			return CardNo;
		}

		public void setCardNo(String CardNo) {
			this.CardNo = CardNo;
		}

		public String getNote() {
			return Note;
		}

		public void setNote(String Note) {
			this.Note = Note;
		}

		public int getEmailStatus() {
			return EmailStatus;
		}

		public void setEmailStatus(int EmailStatus) {
			this.EmailStatus = EmailStatus;
		}

		public String getRegisterTime() {
			return RegisterTime;
		}

		public void setRegisterTime(String RegisterTime) {
			this.RegisterTime = RegisterTime;
		}

		public String getLastLoginIP() {
			return LastLoginIP;
		}

		public void setLastLoginIP(String LastLoginIP) {
			this.LastLoginIP = LastLoginIP;
		}

		public String getLastLoginTime() {
			return LastLoginTime;
		}

		public void setLastLoginTime(String LastLoginTime) {
			this.LastLoginTime = LastLoginTime;
		}

		public int getCustomerRank() {
			return CustomerRank;
		}

		public void setCustomerRank(int CustomerRank) {
			this.CustomerRank = CustomerRank;
		}

		public int getIsManualRank() {
			return IsManualRank;
		}

		public void setIsManualRank(int IsManualRank) {
			this.IsManualRank = IsManualRank;
		}

		public int getCustomerType() {
			return CustomerType;
		}

		public void setCustomerType(int CustomerType) {
			this.CustomerType = CustomerType;
		}

		public int getTotalFreeShipFee() {
			return TotalFreeShipFee;
		}

		public void setTotalFreeShipFee(int TotalFreeShipFee) {
			this.TotalFreeShipFee = TotalFreeShipFee;
		}

		public int getValidFreeShipFee() {
			return ValidFreeShipFee;
		}

		public void setValidFreeShipFee(int ValidFreeShipFee) {
			this.ValidFreeShipFee = ValidFreeShipFee;
		}

		public int getRefCustomerSysNo() {
			return RefCustomerSysNo;
		}

		public void setRefCustomerSysNo(int RefCustomerSysNo) {
			this.RefCustomerSysNo = RefCustomerSysNo;
		}

		public int getVIPRank() {
			return VIPRank;
		}

		public void setVIPRank(int VIPRank) {
			this.VIPRank = VIPRank;
		}

		public int getDiscountPercent() {
			return DiscountPercent;
		}

		public void setDiscountPercent(int DiscountPercent) {
			this.DiscountPercent = DiscountPercent;
		}

		public String getBirthday() {
			return Birthday;
		}

		public void setBirthday(String Birthday) {
			this.Birthday = Birthday;
		}

		public String getNickname() {
			return Nickname;
		}

		public void setNickname(String Nickname) {
			this.Nickname = Nickname;
		}

		public String getMsn() {
			return Msn;
		}

		public void setMsn(String Msn) {
			this.Msn = Msn;
		}

		public String getQQ() {
			return QQ;
		}

		public void setQQ(String QQ) {
			this.QQ = QQ;
		}

		public String getReceivePASPhone() {
			return ReceivePASPhone;
		}

		public void setReceivePASPhone(String ReceivePASPhone) {
			this.ReceivePASPhone = ReceivePASPhone;
		}

		public String getContact() {
			return Contact;
		}

		public void setContact(String Contact) {
			this.Contact = Contact;
		}

		public String getBank() {
			return Bank;
		}

		public void setBank(String Bank) {
			this.Bank = Bank;
		}

		public String getAccount() {
			return Account;
		}

		public void setAccount(String Account) {
			this.Account = Account;
		}

		public String getTaxNo() {
			return TaxNo;
		}

		public void setTaxNo(String TaxNo) {
			this.TaxNo = TaxNo;
		}

		public int getAPType() {
			return APType;
		}

		public void setAPType(int APType) {
			this.APType = APType;
		}

		public int getCreditLine() {
			return CreditLine;
		}

		public void setCreditLine(int CreditLine) {
			this.CreditLine = CreditLine;
		}

		public int getSumCreditLine() {
			return SumCreditLine;
		}

		public void setSumCreditLine(int SumCreditLine) {
			this.SumCreditLine = SumCreditLine;
		}

		public int getAccountPeriod() {
			return AccountPeriod;
		}

		public void setAccountPeriod(int AccountPeriod) {
			this.AccountPeriod = AccountPeriod;
		}

		public int getIsCompany() {
			return IsCompany;
		}

		public void setIsCompany(int IsCompany) {
			this.IsCompany = IsCompany;
		}

		public int getTotalBalance() {
			return TotalBalance;
		}

		public void setTotalBalance(int TotalBalance) {
			this.TotalBalance = TotalBalance;
		}

		public int getCellPhoneStatus() {
			return CellPhoneStatus;
		}

		public void setCellPhoneStatus(int CellPhoneStatus) {
			this.CellPhoneStatus = CellPhoneStatus;
		}

		public int getIsExis() {
			return IsExis;
		}

		public void setIsExis(int IsExis) {
			this.IsExis = IsExis;
		}

		public String getCompanyName() {
			return CompanyName;
		}

		public void setCompanyName(String CompanyName) {
			this.CompanyName = CompanyName;
		}

		public int getAreaSysNo() {
			return AreaSysNo;
		}

		public void setAreaSysNo(int AreaSysNo) {
			this.AreaSysNo = AreaSysNo;
		}

		public int getCustomerRelationSysNo() {
			return CustomerRelationSysNo;
		}

		public void setCustomerRelationSysNo(int CustomerRelationSysNo) {
			this.CustomerRelationSysNo = CustomerRelationSysNo;
		}

		public String getCustomerRelationName() {
			return CustomerRelationName;
		}

		public void setCustomerRelationName(String CustomerRelationName) {
			this.CustomerRelationName = CustomerRelationName;
		}

		public String getCustomerRelationCode() {
			return CustomerRelationCode;
		}

		public void setCustomerRelationCode(String CustomerRelationCode) {
			this.CustomerRelationCode = CustomerRelationCode;
		}

		public int getIsCFCA() {
			return IsCFCA;
		}

		public void setIsCFCA(int IsCFCA) {
			this.IsCFCA = IsCFCA;
		}

		public int getIsAudit() {
			return IsAudit;
		}

		public void setIsAudit(int IsAudit) {
			this.IsAudit = IsAudit;
		}

		public int getCMUserSysNo() {
			return CMUserSysNo;
		}

		public void setCMUserSysNo(int CMUserSysNo) {
			this.CMUserSysNo = CMUserSysNo;
		}

		/**
		 * Returns the stored Object as is, without conversion; a non-null result keeps whatever
		 * runtime type was passed to the setter.
		 */
		public Object getParentCustomerRelationName() {
			return ParentCustomerRelationName;
		}

		public void setParentCustomerRelationName(Object ParentCustomerRelationName) {
			this.ParentCustomerRelationName = ParentCustomerRelationName;
		}

		public Object getBusinessLicense() {
			return BusinessLicense;
		}

		public void setBusinessLicense(Object BusinessLicense) {
			this.BusinessLicense = BusinessLicense;
		}

		public int getIsBlackList() {
			return IsBlackList;
		}

		public void setIsBlackList(int IsBlackList) {
			this.IsBlackList = IsBlackList;
		}

		public int getRankExpenseAmount() {
			return RankExpenseAmount;
		}

		public void setRankExpenseAmount(int RankExpenseAmount) {
			this.RankExpenseAmount = RankExpenseAmount;
		}

		public String getRankPromotionDate() {
			return RankPromotionDate;
		}

		public void setRankPromotionDate(String RankPromotionDate) {
			this.RankPromotionDate = RankPromotionDate;
		}

		public int getLastWebSiteSysNo() {
			return LastWebSiteSysNo;
		}

		public void setLastWebSiteSysNo(int LastWebSiteSysNo) {
			this.LastWebSiteSysNo = LastWebSiteSysNo;
		}

		public int getThirdPlatSysNo() {
			return ThirdPlatSysNo;
		}

		public void setThirdPlatSysNo(int ThirdPlatSysNo) {
			this.ThirdPlatSysNo = ThirdPlatSysNo;
		}

		public int getRegisterDeliverySysNo() {
			return RegisterDeliverySysNo;
		}

		public void setRegisterDeliverySysNo(int RegisterDeliverySysNo) {
			this.RegisterDeliverySysNo = RegisterDeliverySysNo;
		}

		public String getRegisterIP() {
			return RegisterIP;
		}

		public void setRegisterIP(String RegisterIP) {
			this.RegisterIP = RegisterIP;
		}

		public int getTotalBCCoupon() {
			return TotalBCCoupon;
		}

		public void setTotalBCCoupon(int TotalBCCoupon) {
			this.TotalBCCoupon = TotalBCCoupon;
		}

		public int getTotalBCScore() {
			return TotalBCScore;
		}

		public void setTotalBCScore(int TotalBCScore) {
			this.TotalBCScore = TotalBCScore;
		}

		public String getFirstOrderDate() {
			return FirstOrderDate;
		}

		public void setFirstOrderDate(String FirstOrderDate) {
			this.FirstOrderDate = FirstOrderDate;
		}

		public String getLastOrderDate() {
			return LastOrderDate;
		}

		public void setLastOrderDate(String LastOrderDate) {
			this.LastOrderDate = LastOrderDate;
		}

		public int getISPrintPrice() {
			return ISPrintPrice;
		}

		public void setISPrintPrice(int ISPrintPrice) {
			this.ISPrintPrice = ISPrintPrice;
		}

		public int getIsStaff() {
			return IsStaff;
		}

		public void setIsStaff(int IsStaff) {
			this.IsStaff = IsStaff;
		}

		public String getEmpNumber() {
			return EmpNumber;
		}

		public void setEmpNumber(String EmpNumber) {
			this.EmpNumber = EmpNumber;
		}

		public int getIsPrintBalanceInvoice() {
			return IsPrintBalanceInvoice;
		}

		public void setIsPrintBalanceInvoice(int IsPrintBalanceInvoice) {
			this.IsPrintBalanceInvoice = IsPrintBalanceInvoice;
		}

		/**
		 * Returns the raw Object set through setNO, or null if none was set.
		 */
		public Object getNO() {
			return NO;
		}

		public void setNO(Object NO) {
			this.NO = NO;
		}

		public int getIsResetCustomerRank() {
			return IsResetCustomerRank;
		}

		public void setIsResetCustomerRank(int IsResetCustomerRank) {
			this.IsResetCustomerRank = IsResetCustomerRank;
		}

		public int getClasification() {
			return Clasification;
		}

		public void setClasification(int Clasification) {
			this.Clasification = Clasification;
		}

		public int getRegistSource() {
			return RegistSource;
		}

		public void setRegistSource(int RegistSource) {
			this.RegistSource = RegistSource;
		}

		/**
		 * Returns the Object as stored, so a caller that needs a yes/no answer must decide how to
		 * read whatever type was placed here.
		 */
		public Object getIsFreeShipping() {
			return IsFreeShipping;
		}

		public void setIsFreeShipping(Object IsFreeShipping) {
			this.IsFreeShipping = IsFreeShipping;
		}

		public String getOpenID() {
			return OpenID;
		}

		public void setOpenID(String OpenID) {
			this.OpenID = OpenID;
		}

		public int getTotalRefundPayPrice() {
			return TotalRefundPayPrice;
		}

		public void setTotalRefundPayPrice(int TotalRefundPayPrice) {
			this.TotalRefundPayPrice = TotalRefundPayPrice;
		}

		public int getTotalRefundBalance() {
			return TotalRefundBalance;
		}

		public void setTotalRefundBalance(int TotalRefundBalance) {
			this.TotalRefundBalance = TotalRefundBalance;
		}

		public int getTotalRefundPoint() {
			return TotalRefundPoint;
		}

		public void setTotalRefundPoint(int TotalRefundPoint) {
			this.TotalRefundPoint = TotalRefundPoint;
		}

		public int getTotalRefundGiftCard() {
			return TotalRefundGiftCard;
		}

		public void setTotalRefundGiftCard(int TotalRefundGiftCard) {
			this.TotalRefundGiftCard = TotalRefundGiftCard;
		}

		public int getOrderNum() {
			return OrderNum;
		}

		public void setOrderNum(int OrderNum) {
			this.OrderNum = OrderNum;
		}

		public int getWebOrderNum() {
			return WebOrderNum;
		}

		public void setWebOrderNum(int WebOrderNum) {
			this.WebOrderNum = WebOrderNum;
		}

		public int getWapOrderNum() {
			return WapOrderNum;
		}

		public void setWapOrderNum(int WapOrderNum) {
			this.WapOrderNum = WapOrderNum;
		}

		public int getIOSOrderNum() {
			return IOSOrderNum;
		}

		public void setIOSOrderNum(int IOSOrderNum) {
			this.IOSOrderNum = IOSOrderNum;
		}

		public int getAndroidOrderNum() {
			return AndroidOrderNum;
		}

		public void setAndroidOrderNum(int AndroidOrderNum) {
			this.AndroidOrderNum = AndroidOrderNum;
		}

		public int getReferSource() {
			return ReferSource;
		}

		public void setReferSource(int ReferSource) {
			this.ReferSource = ReferSource;
		}

		public String getSafeCellPhone() {
			return SafeCellPhone;
		}

		public void setSafeCellPhone(String SafeCellPhone) {
			this.SafeCellPhone = SafeCellPhone;
		}

		/**
		 * Reads the lower-case field customerPrivilegeInfo; null until setCustomerPrivilegeInfo
		 * runs.
		 */
		public Object getCustomerPrivilegeInfo() {
			return customerPrivilegeInfo;
		}

		public void setCustomerPrivilegeInfo(Object customerPrivilegeInfo) {
			this.customerPrivilegeInfo = customerPrivilegeInfo;
		}

		public String getUpdateTime() {
			return UpdateTime;
		}

		public void setUpdateTime(String UpdateTime) {
			this.UpdateTime = UpdateTime;
		}

		public String getInvitationCode() {
			return InvitationCode;
		}

		/**
		 * Last accessor pair. Because every field is private, any field added to this record needs
		 * its own getter and setter in this same pattern before code outside the class can read or
		 * write it.
		 */
		public void setInvitationCode(String InvitationCode) {
			this.InvitationCode = InvitationCode;
		}
	}
}
