/*
 * Serializable data holder for one detailed record: identity and address strings, several amount
 * strings, lists of string values, a list of Baifei_bean entries, an int state, and a code and
 * message pair. It does no computation, and each getter returns the field its setter last stored.
 * Field declarations are scattered among the accessors, which has no effect because instance
 * fields are visible throughout the class. No serialVersionUID is declared, so the JVM derives one
 * from the class shape, and adding, removing or retyping any field makes previously serialized
 * instances fail to load with InvalidClassException.
 */
package com.quasator.Progress.bean;

import com.quasator.subsidy.bean.Baifei_bean;

import java.io.Serializable;
import java.util.ArrayList;

//三级进度界面
public class Three_Progress_bean implements Serializable{

	private String driver_license;
	/**
	 * These three start as empty strings instead of null, unlike every other String field in the
	 * class, so their getters return "" until set. Calling a setter with null replaces that
	 * default, and the getter then returns null.
	 */
	private String fapjson = "";
	private String chucbhjson = "";
	private String baofjson = "";
	
	private String pingztp;
	public String getDriver_license() {
		return driver_license;
	}

	public void setDriver_license(String driver_license) {
		this.driver_license = driver_license;
	}

	private String personflag;
	private String status;
	private String phone;
	private String hukbs; 
	private String baofbtzj;
	private String machineinfo_guojbte;
	private String goujrq;
	
	/**
	 * Status pair matching the code and msg fields of the other beans in this package. Because
	 * code is an int, a bean whose code was never set reads 0.
	 */
	private int code;
	private String msg;
	
	/**
	 * Every list field starts null, not empty, so callers must check before iterating. Each setter
	 * stores the caller's list itself, so adding to or clearing that list afterwards changes what
	 * this bean returns.
	 */
	private  ArrayList<String> chucbhs;
	private ArrayList<String> fadjhs;
	private ArrayList<String> faphs;
	private ArrayList<String> faptps;
	private ArrayList<String> mingptps;

	/**
	 * Each comma-separated name here is its own String field starting null, with a matching getter
	 * and setter further down. Renaming one means renaming its pair of accessors too.
	 */
	private String cun,guojbte,fendmc,idaddress,idaddressdetail,idcard,jijxh,name,name_business,name_factory,name_jijdl,name_jijpm;
	private String name_jijxl,nonghzl,nowaddress,nowaddressdetail,picidcard,picperson,remark;
	private String sex,shengbte,subsidy_total,xiangz;
	/**
	 * An int, unlike the String amount fields around it. It defaults to 0, needs no parsing, and
	 * cannot tell an unset value from a real zero.
	 */
	private int subsidy_purchase;
	private String shibte;
	private String shul;
	private String shebsl;
	
	private String xianbte;//县补
	private String zuizjg;
	/**
	 * Serializing a bean whose list holds elements works only if Baifei_bean itself implements
	 * Serializable. Otherwise ObjectOutputStream throws NotSerializableException when it reaches
	 * the first element. A null or empty list serializes either way.
	 */
	private ArrayList<Baifei_bean> baofs;//报废
	
	/**
	 * Also starts null. ArrayList and String are both Serializable, so this list and the other
	 * String lists are written out with the bean.
	 */
	private ArrayList<String> productids;
	public ArrayList<String> getProductids() {
		return productids;
	}

	public void setProductids(ArrayList<String> productids) {
		this.productids = productids;
	}

	/**
	 * These accessors use fields declared below them. Declaration order does not matter for
	 * instance fields referenced from methods, so moving the declarations has no effect.
	 */
	public String getRenjtps() {
		return renjtps;
	}

	public void setRenjtps(String renjtps) {
		this.renjtps = renjtps;
	}

	public String getSheng() {
		return sheng;
	}

	public void setSheng(String sheng) {
		this.sheng = sheng;
	}

	public String getShi() {
		return shi;
	}

	public void setShi(String shi) {
		this.shi = shi;
	}

	public String getXian() {
		return xian;
	}

	public void setXian(String xian) {
		this.xian = xian;
	}

	public String getXiang() {
		return xiang;
	}

	public void setXiang(String xiang) {
		this.xiang = xiang;
	}

	private String renjtps ;
	private String sheng;
	private String shi;
	private String xian;
	private String xiang;
	
	/**
	 * Set to 0 explicitly, which equals the int default. This int is separate from the String
	 * status field, and nothing in this class keeps the two in step, so whoever sets one must also
	 * set the other if they are meant to agree.
	 */
	private int state=0;
	
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPersonflag() {
		return personflag;
	}

	public void setPersonflag(String personflag) {
		this.personflag = personflag;
	}

	public String getPingzbh() {
		return pingzbh;
	}

	public void setPingzbh(String pingzbh) {
		this.pingzbh = pingzbh;
	}

	private String pingzbh;
	
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getHukbs() {
		return hukbs;
	}

	public void setHukbs(String hukbs) {
		this.hukbs = hukbs;
	}

	public String getBaofbtzj() {
		return baofbtzj;
	}

	public void setBaofbtzj(String baofbtzj) {
		this.baofbtzj = baofbtzj;
	}

	public String getMachineinfo_guojbte() {
		return machineinfo_guojbte;
	}

	public void setMachineinfo_guojbte(String machineinfo_guojbte) {
		this.machineinfo_guojbte = machineinfo_guojbte;
	}

	public String getGoujrq() {
		return goujrq;
	}

	public void setGoujrq(String goujrq) {
		this.goujrq = goujrq;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public ArrayList<String> getChucbhs() {
		return chucbhs;
	}

	public void setChucbhs(ArrayList<String> chucbhs) {
		this.chucbhs = chucbhs;
	}

	public ArrayList<String> getFadjhs() {
		return fadjhs;
	}

	public void setFadjhs(ArrayList<String> fadjhs) {
		this.fadjhs = fadjhs;
	}

	public ArrayList<String> getFaphs() {
		return faphs;
	}

	public void setFaphs(ArrayList<String> faphs) {
		this.faphs = faphs;
	}

	public ArrayList<String> getFaptps() {
		return faptps;
	}

	public void setFaptps(ArrayList<String> faptps) {
		this.faptps = faptps;
	}

	public ArrayList<String> getMingptps() {
		return mingptps;
	}

	public void setMingptps(ArrayList<String> mingptps) {
		this.mingptps = mingptps;
	}

	public String getCun() {
		return cun;
	}

	public void setCun(String cun) {
		this.cun = cun;
	}

	public String getGuojbte() {
		return guojbte;
	}

	public void setGuojbte(String guojbte) {
		this.guojbte = guojbte;
	}

	public String getFendmc() {
		return fendmc;
	}

	public void setFendmc(String fendmc) {
		this.fendmc = fendmc;
	}

	public String getIdaddress() {
		return idaddress;
	}

	public void setIdaddress(String idaddress) {
		this.idaddress = idaddress;
	}

	public String getIdaddressdetail() {
		return idaddressdetail;
	}

	public void setIdaddressdetail(String idaddressdetail) {
		this.idaddressdetail = idaddressdetail;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getJijxh() {
		return jijxh;
	}

	public void setJijxh(String jijxh) {
		this.jijxh = jijxh;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName_business() {
		return name_business;
	}

	public void setName_business(String name_business) {
		this.name_business = name_business;
	}

	public String getName_factory() {
		return name_factory;
	}

	public void setName_factory(String name_factory) {
		this.name_factory = name_factory;
	}

	public String getName_jijdl() {
		return name_jijdl;
	}

	public void setName_jijdl(String name_jijdl) {
		this.name_jijdl = name_jijdl;
	}

	public String getName_jijpm() {
		return name_jijpm;
	}

	public void setName_jijpm(String name_jijpm) {
		this.name_jijpm = name_jijpm;
	}

	public String getName_jijxl() {
		return name_jijxl;
	}

	public void setName_jijxl(String name_jijxl) {
		this.name_jijxl = name_jijxl;
	}

	public String getNonghzl() {
		return nonghzl;
	}

	public void setNonghzl(String nonghzl) {
		this.nonghzl = nonghzl;
	}

	public String getNowaddress() {
		return nowaddress;
	}

	public void setNowaddress(String nowaddress) {
		this.nowaddress = nowaddress;
	}

	public String getNowaddressdetail() {
		return nowaddressdetail;
	}

	public void setNowaddressdetail(String nowaddressdetail) {
		this.nowaddressdetail = nowaddressdetail;
	}

	public String getPicidcard() {
		return picidcard;
	}

	public void setPicidcard(String picidcard) {
		this.picidcard = picidcard;
	}

	public String getPicperson() {
		return picperson;
	}

	public void setPicperson(String picperson) {
		this.picperson = picperson;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getShengbte() {
		return shengbte;
	}

	public void setShengbte(String shengbte) {
		this.shengbte = shengbte;
	}

	public int getSubsidy_purchase() {
		return subsidy_purchase;
	}

	public void setSubsidy_purchase(int subsidy_purchase) {
		this.subsidy_purchase = subsidy_purchase;
	}

	public String getSubsidy_total() {
		return subsidy_total;
	}

	public void setSubsidy_total(String subsidy_total) {
		this.subsidy_total = subsidy_total;
	}

	public String getXiangz() {
		return xiangz;
	}

	public void setXiangz(String xiangz) {
		this.xiangz = xiangz;
	}

	public String getShibte() {
		return shibte;
	}

	public void setShibte(String shibte) {
		this.shibte = shibte;
	}

	public String getShul() {
		return shul;
	}

	public void setShul(String shul) {
		this.shul = shul;
	}

	public String getShebsl() {
		return shebsl;
	}

	public void setShebsl(String shebsl) {
		this.shebsl = shebsl;
	}

	public String getXianbte() {
		return xianbte;
	}

	public void setXianbte(String xianbte) {
		this.xianbte = xianbte;
	}

	public String getZuizjg() {
		return zuizjg;
	}

	public void setZuizjg(String zuizjg) {
		this.zuizjg = zuizjg;
	}

	public String getPingztp() {
		return pingztp;
	}

	public void setPingztp(String pingztp) {
		this.pingztp = pingztp;
	}

	public String getButzj() {
		return butzj;
	}

	public void setButzj(String butzj) {
		this.butzj = butzj;
	}

	public String getFapjson() {
		return fapjson;
	}

	public void setFapjson(String fapjson) {
		this.fapjson = fapjson;
	}

	public String getChucbhjson() {
		return chucbhjson;
	}

	public void setChucbhjson(String chucbhjson) {
		this.chucbhjson = chucbhjson;
	}

	public String getBaofjson() {
		return baofjson;
	}

	public void setBaofjson(String baofjson) {
		this.baofjson = baofjson;
	}

	public ArrayList<Baifei_bean> getBaofs() {
		return baofs;
	}

	public void setBaofs(ArrayList<Baifei_bean> baofs) {
		this.baofs = baofs;
	}

	/**
	 * Declared at the end but an ordinary instance field. Its getter and setter appear earlier,
	 * and like the other amount fields it is a String starting null.
	 */
	private String butzj;//补贴总额
	
}
