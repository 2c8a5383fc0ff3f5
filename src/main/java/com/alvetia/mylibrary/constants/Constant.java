/*
 * Collects app-wide string identifiers and server base addresses, along with mutable static state
 * that screens share. The final strings are fixed names. The non-final ints, lists and strings can
 * be read and written by any class, so one screen sees another's changes until some code resets
 * them. Several constants hold the same string, such as the plain and shenhe_ variants, so they
 * name one entry. getInstance creates a single instance on demand, though every member is static.
 */
package com.alvetia.mylibrary.constants;

import java.util.ArrayList;
import java.util.List;

public class Constant {

    /**
     * Both base addresses currently hold the same value, so requests built from either one reach
     * the same server path.
     */
    public static final String baseUrl = "http://203.0.113.10:18002/butieapp/";
    public static final String butie_subsidy = "http://203.0.113.10:18002/butieapp/";
    public static final String change_registerUrl = "http://my.farmtech.example/member/api/detail?terminal=21";

    public static final String nongjibangUrl = "http://api.agrihelp.example:7080/";
    public static final String baseUrl_zixun = "https://cm-api.fieldnews.example/zhiliao/";
    public static final String photoUpLoadUrl = "http://img.farmtech.example/upload.php";

    public static final String bangBasicUrl = "http://api.farmtech.example/";

    public static final String IDSHI = "";
    public static final String IDSXIAN = "";
    public static final String IDSXIANG = "";

    public static final String IF_TUIHUI = "tuihui";
    public static final String CUSTOM_ORDER = "int_custom_order";
    /**
     * Holds the same string as CUSTOM_ORDER, so both name one entry; changing only one of the
     * values would split them apart.
     */
    public static final String shenhe_CUSTOM_ORDER = "int_custom_order";
    public static final String SUBSIDY_TYPE = "subsidy_type";
    public static final String shenhe_SUBSIDY_TYPE = "subsidy_type";

    /**
     * These are not final, so any class can reassign them at run time, and every later reader sees
     * the new value.
     */
    public static String SAVE_PINMU = "save_pinmu";
    public static String PINMU_LIST = "pinmu_list";

    public static final String IF_GS = "if_gs";
    public static final String IF_EDIT = "if_edit";

    /**
     * These counters are static and start at zero. They keep their values across screens for the
     * life of the process until code sets them again.
     */
    public static int max_other_baofei = 0;    //其他报废的适用张数

    public static int max_other = 0;    //其他的适用张数
    public static int max_other1 = 0;    //其他的适用张数
    public static int max_other_renji= 0;  //其他的认机的适用张数
    public static String GONE_ONE = "GONE_ONE";
    public static String GONE_TWO = "GONE_TWO";
    public static String GONE_THREE = "GONE_THREE";
    /**
     * These shared lists are created once, when the class loads. Any code can change them in
     * place, and nothing here synchronizes access, so changes should stay on one thread.
     */
    public static List<String> fapiao_drr_other = new ArrayList<>();
    public static List<String> shenhe_fapiao_drr_other = new ArrayList<>();
    public static List<String> fapiao_drr_other_bianhao = new ArrayList<>();

    public static List<String> renji_drr_other = new ArrayList<>();
    public static List<String> drr_otherrenji = new ArrayList<>();
    public static String STRING_RENJI = "";
    public static String shenhe_STRING_RENJI = "";
    public static int flag = 0;
    public static String DETAILS_ADDRESS = "details_address";

    public static String buyMachineact = "buyMachineact";
    public static String buyMachineact_two = "buyMachineact_two";
    public static String buyMachineact_edit = "buyMachineact_edit";
    public static String shenhe_buyMachineact_edit = "buyMachineact_edit";

    public static String posttion = "posttion";

    public static String buyMachineact_bianhao = "buyMachineact_bianhao";
    /**
     * Holds the same string as buyMachineact_bianhao, so the plain, _code and shenhe_ names all
     * refer to one entry.
     */
    public static String buyMachineact_bianhao_code = "buyMachineact_bianhao";
    public static String shenhe_buyMachineact_bianhao_code = "buyMachineact_bianhao";

    public static String purchase_informationact = "purchase_informationact";
    public static String purchase_informationact_two = "purchase_informationact_two";
    public static String purchase_informationact_edit = "purchase_informationact_edit";
    public static String shenhe_purchase_informationact_edit = "purchase_informationact_edit";
    public static String purchase_informationact_all = "purchase_informationact_all";
    public static String shenhe_purchase_informationact_all = "purchase_informationact_all";
    public static String ON_UP_two = "on_up_two";
    public static String ON_UP = "on_up";
    public static String ON_UP_EDIT = "on_up_edit";
    public static String shenhe_ON_UP_EDIT = "on_up_edit";

    public static String HUISHOU = "huishou";
    public static String shenhe_HUISHOU = "huishou";

    //首页服务器查询id
    public static final String Areacode = "Areacode";
    public static final String application_id = "application_id";
    public static final String CROP_TYPE = "crop_type";
    public static final String STATE = "state";

    public static final String str_id = "str_id";
    public static final String str_id3 = "str_id3";
    public static final String str_id5 = "str_id5";
    public static final String str_id7 = "str_id7";

    public static final String bean_id11 = "bean_id11";
    public static final String bean_id11_id = "bean_id11";
    public static final String bean_id22 = "bean_id22";
    public static final String bean_id22_id = "bean_id22";
    public static final String fenDBH = "fenDBH";
    //登录后回来的页面跳转
    public static final String ONUP_ONE = "onup_one";
    public static final String ONUP_TWO = "onup_two";
    /**
     * Both flags hold "if_all", so they refer to the same value.
     */
    public static final String if_all_ONUP_ONE = "if_all";
    public static final String if_all_ONUP_TWO = "if_all";

    public static final String sheng = "sheng";
    public static final String shi = "shi";
    public static final String xian = "xian";
    public static final String xiang = "xian";

    public static final String LOGIN_TYPE = "login_type";
    public static final String LOGIN_USER_KEY = "user_key";
    public static final String LOGIN_MESSAGE = "login_message";
    public static final String BAOFEI = "baofei";

    public static final int STATUS_ONLINE = 2;// 在线
    public static final int STATUS_FORCE_KILLED = -1;// 用户是否强制结束程序


    /**
     * A static toggle shared across the app. It starts false and stays at whatever value was last
     * assigned.
     */
    public static boolean isPush = false;

    /**
     * The constructor is private, so getInstance is the only way for outside code to obtain an
     * instance.
     */
    private Constant() {
    }

    private static Constant instance = null;

    /**
     * Creates the instance on the first call, without locking. Because every member is static, the
     * instance carries no state of its own.
     */
    public static Constant getInstance() {
        if (instance == null) {
            instance = new Constant();
        }
        return instance;
    }

}
