/*
 * Holds one record of String fields, each behind its own getter and setter. The fields cover names
 * such as name, sex, idcard and phone, two address pairs, region names with matching *_code
 * fields, and the jij*, factoryid, businessid and chucbh group that BuyMachineact_bean also
 * declares. No field has an initializer, so every field starts null, and no setter validates or
 * converts its input. The two classes share no supertype or copy method. Moving data between them
 * therefore means calling each getter and setter pair by hand, and a field added to one is not
 * picked up by the other. Unlike Baifei_bean, the class is not Serializable.
 */
package com.quasator.subsidy.bean;

public class Purchase_informationact_bean {
    /**
     * The region names (sheng, shi, xian, xiang, xiangz, cun) and the *_code fields are stored
     * separately; setting a name never fills in its code, and setting a code never fills in its
     * name.
     */
    private String areacode, name, sex, idcard, nonghzl, sheng, shi, xian, xiang, xiangz, cun,hukbs,
            idaddress, idaddressdetail, nowaddress, nowaddressdetail, phone, pingzbh, goujrq, jijdl, jijxl, jijpm,
            fendbh, guojbte, zuizjg, factoryid, businessid, jijxh, machineinfoid, jijdl_str, jijxl_str, jijpm_str,
            factoryid_str, businessid_str, shul, fenDMC, chucbh_str, chucbh, jijdl_id, jijxl_id, xiangz_code, sheng_code, shi_code, xian_code, picidcard, picperson;

    /**
     * Like the other _code fields, this is plain text, and nothing here checks it against
     * sheng_code, shi_code or xiangz_code.
     */
    public String getXian_code() {
        return xian_code;
    }

    public void setXian_code(String xian_code) {
        this.xian_code = xian_code;
    }

    public String getSheng_code() {
        return sheng_code;
    }

    public void setSheng_code(String sheng_code) {
        this.sheng_code = sheng_code;
    }

    public String getShi_code() {
        return shi_code;
    }

    public void setShi_code(String shi_code) {
        this.shi_code = shi_code;
    }

    public String getXiangz_code() {
        return xiangz_code;
    }

    public void setXiangz_code(String xiangz_code) {
        this.xiangz_code = xiangz_code;
    }

    /**
     * jijdl_id, jijdl and jijdl_str are three independent slots; unlike BuyMachineact_bean, this
     * class has no name_jijdl field.
     */
    public String getJijdl_id() {
        return jijdl_id;
    }

    public void setJijdl_id(String jijdl_id) {
        this.jijdl_id = jijdl_id;
    }

    public String getJijxl_id() {
        return jijxl_id;
    }

    public void setJijxl_id(String jijxl_id) {
        this.jijxl_id = jijxl_id;
    }

    /**
     * Kept as a String, so any numeric use needs the reader to parse it, and "" or null are stored
     * unchanged.
     */
    public String getShul() {
        return shul;
    }

    public void setShul(String shul) {
        this.shul = shul;
    }

    public String getPingzbh() {
        return pingzbh;
    }

    public void setPingzbh(String pingzbh) {
        this.pingzbh = pingzbh;
    }

    public String getFenDMC() {
        return fenDMC;
    }

    public void setFenDMC(String fenDMC) {
        this.fenDMC = fenDMC;
    }

    /**
     * This class has no chucbhjson list, so chucbh and chucbh_str are the only fields in that
     * group.
     */
    public String getChucbh_str() {
        return chucbh_str;
    }

    public void setChucbh_str(String chucbh_str) {
        this.chucbh_str = chucbh_str;
    }

    public String getChucbh() {
        return chucbh;
    }

    public void setChucbh(String chucbh) {
        this.chucbh = chucbh;
    }

    public String getJijdl() {
        return jijdl;
    }

    public void setJijdl(String jijdl) {
        this.jijdl = jijdl;
    }

    public String getJijxl() {
        return jijxl;
    }

    public void setJijxl(String jijxl) {
        this.jijxl = jijxl;
    }

    public String getJijpm() {
        return jijpm;
    }

    public void setJijpm(String jijpm) {
        this.jijpm = jijpm;
    }

    public String getFactoryid() {
        return factoryid;
    }

    public void setFactoryid(String factoryid) {
        this.factoryid = factoryid;
    }

    public String getBusinessid() {
        return businessid;
    }

    public void setBusinessid(String businessid) {
        this.businessid = businessid;
    }

    public String getJijxh() {
        return jijxh;
    }

    public void setJijxh(String jijxh) {
        this.jijxh = jijxh;
    }

    public String getFendbh() {
        return fendbh;
    }

    public void setFendbh(String fendbh) {
        this.fendbh = fendbh;
    }

    public String getGuojbte() {
        return guojbte;
    }

    public void setGuojbte(String guojbte) {
        this.guojbte = guojbte;
    }

    public String getZuizjg() {
        return zuizjg;
    }

    public void setZuizjg(String zuizjg) {
        this.zuizjg = zuizjg;
    }

    public String getGoujrq() {
        return goujrq;
    }

    public void setGoujrq(String goujrq) {
        this.goujrq = goujrq;
    }

    public String getMachineinfoid() {
        return machineinfoid;
    }

    public void setMachineinfoid(String machineinfoid) {
        this.machineinfoid = machineinfoid;
    }

    public String getJijdl_str() {
        return jijdl_str;
    }

    public void setJijdl_str(String jijdl_str) {
        this.jijdl_str = jijdl_str;
    }

    public String getJijxl_str() {
        return jijxl_str;
    }

    public void setJijxl_str(String jijxl_str) {
        this.jijxl_str = jijxl_str;
    }

    public String getJijpm_str() {
        return jijpm_str;
    }

    public void setJijpm_str(String jijpm_str) {
        this.jijpm_str = jijpm_str;
    }

    public String getFactoryid_str() {
        return factoryid_str;
    }

    public void setFactoryid_str(String factoryid_str) {
        this.factoryid_str = factoryid_str;
    }

    public String getBusinessid_str() {
        return businessid_str;
    }

    public void setBusinessid_str(String businessid_str) {
        this.businessid_str = businessid_str;
    }

    public String getPersonflag() {
        return personflag;
    }

    public void setPersonflag(String personflag) {
        this.personflag = personflag;
    }

    /**
     * The field is declared after its getter and setter, which Java allows, and like every other
     * field here it starts null.
     */
    private String personflag;

    /**
     * xiang and xiangz are separate fields with separate accessors, and neither setter touches the
     * other.
     */
    public String getXiang() {
        return xiang;
    }

    public void setXiang(String xiang) {
        this.xiang = xiang;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getNonghzl() {
        return nonghzl;
    }

    public void setNonghzl(String nonghzl) {
        this.nonghzl = nonghzl;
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

    public String getXiangz() {
        return xiangz;
    }

    public void setXiangz(String xiangz) {
        this.xiangz = xiangz;
    }

    public String getCun() {
        return cun;
    }

    public void setCun(String cun) {
        this.cun = cun;
    }

    /**
     * idaddress and idaddressdetail are stored apart, as are nowaddress and nowaddressdetail, and
     * no method joins them into one string.
     */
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

    /**
     * Any text is accepted; no length or digit check is made on phone, idcard or the other fields
     * of this group.
     */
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

    /**
     * picidcard and picperson are plain Strings; this class only stores them and does nothing with
     * their contents.
     */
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
}
