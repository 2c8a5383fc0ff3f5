/*
 * Plain data holder for subsidy figures plus a status code and message. It does no arithmetic and
 * no checking, and each getter returns exactly what its setter last stored, or null or 0 if the
 * setter was never called.
 */
package com.quasator.Progress.bean;

public class BuTieEbean {

	private int code;
	private String guojbte;//国家补贴额
	private String  fendbh;
	private String shengbte  ;//省补
	private String shibte;//市补
	private String xianbte;//县补
	/**
	 * Kept as a String like the other amount fields, so any sum or comparison must parse it first.
	 * Nothing in this class keeps it consistent with the separate amount fields.
	 */
	private String butzj; //个人补贴总计
	private int dedbbl;
	private int shengbbl;
	
	/**
	 * An int, unlike its String counterparts shengbte and machineinfo_guojbte, so it defaults to 0
	 * rather than null and cannot tell an unset value from a real zero.
	 */
	private int machineinfo_shengbte;
	private String machineinfo_guojbte;//国家补贴额
	private String msg;//消息
	
       
	public String getMachineinfo_guojbte() {
		return machineinfo_guojbte;
	}
	public void setMachineinfo_guojbte(String machineinfo_guojbte) {
		this.machineinfo_guojbte = machineinfo_guojbte;
	}
	public String getGuojbte() {
		return guojbte;
	}
	public void setGuojbte(String guojbte) {
		this.guojbte = guojbte;
	}
	public String getShibte() {
		return shibte;
	}
	public void setShibte(String shibte) {
		this.shibte = shibte;
	}
	public String getXianbte() {
		return xianbte;
	}
	public void setXianbte(String xianbte) {
		this.xianbte = xianbte;
	}
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public int getDedbbl() {
		return dedbbl;
	}
	public void setDedbbl(int dedbbl) {
		this.dedbbl = dedbbl;
	}
	public int getShengbbl() {
		return shengbbl;
	}
	public void setShengbbl(int shengbbl) {
		this.shengbbl = shengbbl;
	}
	public int getMachineinfo_shengbte() {
		return machineinfo_shengbte;
	}
	public void setMachineinfo_shengbte(int machineinfo_shengbte) {
		this.machineinfo_shengbte = machineinfo_shengbte;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getFendbh() {
		return fendbh;
	}
	public void setFendbh(String fendbh) {
		this.fendbh = fendbh;
	}
	public String getShengbte() {
		return shengbte;
	}
	public void setShengbte(String shengbte) {
		this.shengbte = shengbte;
	}
	public String getButzj() {
		return butzj;
	}
	public void setButzj(String butzj) {
		this.butzj = butzj;
	}
	
   
}
