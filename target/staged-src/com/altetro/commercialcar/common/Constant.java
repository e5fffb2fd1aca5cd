package com.altetro.commercialcar.common;

/**
 * Holds shared keys, code tables and mutable process-wide state; the non-final statics are plain
 * fields with no synchronization, so writers and readers on different threads must coordinate
 * themselves.
 */
public class Constant {

    /**
     * Pairs with APP_STATUS_NORMAL as a two-value status flag; code comparing against these should
     * treat any other value as neither.
     */
    public static final int APP_STATUS_KILLED = 0;//app被杀死
    public static final int APP_STATUS_NORMAL = 1;//app正常退出


    public static final int pageSize10 = 10;

    public static final String AppHasNewVersion = "VersionUpdate";
    public static final String AppVersionUpdateCheck = "VersionUpdateShow";

    public static final String ExtendStoragePkgName = "commercialcar";

    //car type length
    public static final String TagCarTypeLength = "CarTypeLength";

    public static final String ActionNotificationDelete = "ZCGJ_ActionNotificationDelete";


    //城市
    public static String CITY;
    /**
     * Not final and starts as null until something assigns it, so readers must handle null.
     */
    public static String PROVINCE;
    public static String ADCODE;
    public static String phone;
    public static String account;
    /**
     * Starts at zero and is a plain static int, so increments from more than one thread can be
     * lost.
     */
    public static int setAliasCount = 0;
    public static boolean isVersionUpdating = false;

    /**
     * Zero doubles as "no fix yet" since 0,0 is a real coordinate; check for it before using the
     * pair.
     */
    public static double lat = 0;//纬度
    public static double lng = 0;//经度

    public static String vCode;//short message authentication code
    public static String roleCargoOwner;
    public static String roleDriver;
    public static String VERSION = "version";

    public static final String StartDuration = "StartDuration";
    public static final String TagDistrict = "District";
    public static final String TagProvince = "Province";
    public static final String TagCity = "City";
    public static final String TagPoiSearchHistory = "PoiSearchHistory";
    public static final String TagCarList = "TagCarList";

    public static final String TagGoodsSourceType = "GoodsSourceType";
    public static final String MsgCarLiveId = "CarLiveId";
    public static final String MsgSafeId = "SafeId";
    public static final String MsgServiceId = "ServiceId";
    public static final String MsgFenceId = "FenceId";
    public static final String MsgCarLiveNetMatch = "CarLiveMatch";
    public static final String MsgSafeNetMatch = "SafeMatch";
    public static final String MsgServiceNetMatch = "ServiceMatch";
    public static final String MsgFenceNetMatch = "FenceMatch";

    /**
     * Placeholder text; it must be replaced with a real value before payment calls can work.
     */
    public static final String PayAppId = "YOUR_PAY_APP_ID";

    public static final String ServiceAgreement = "服务协议";
    public static final String PrivacyPolicy = "隐私政策";

    public static final String protocol3 = "protocol3";
    public static final String protocol4 = "protocol4";
    public static final String protocol5 = "protocol5";
    public static final String showLocationAllow = "showLocationAllow";
    public static final String showNotificationAllow = "showNotificationAllow";
    public static final String showAgreementAllow = "showAgreementAllow";

    //维保
    public static String[][] maintainProject = new String[][]{
            {"101", "更换机油"},
            {"102", "冷却液液面位置"},
            {"103", "检查制动器和离合器"},
            {"104", "雨刮片检查"},
            {"105", "转向助力油罐的油面检查"},
            {"106", "轮胎维护"},
            {"107", "前后车灯检查"},
            {"108", "全车各润滑点加注润滑油"},
            {"109", "全车冲洗清洁"}
    };
    /**
     * Rows in these tables are {code, label}; lookups match on the first element, and codes are
     * not contiguous, as in orderRepeat where "3", "5", "4", "2" are listed out of order.
     */
    public static final String MaintainGuide="MaintainGuide";
    public static final String MaintainCalculateGuide="MaintainCalculateGuide";

    //产品订单重复
    public static String[][] orderRepeat = new String[][]{
            {"3", "每天"},
            {"5", "周一到周五"},
            {"4", "法定工作日"},
            {"2", "仅一次"}
    };

    //蓝牙钥匙授权规则
    public static String[][] keyAuthorizationPermission = new String[][]{
            {"1", "开关锁/寻车"},
            {"2", "启动/熄火"},
            {"4", "轨迹"},
            {"5", "预约启动"},
            {"6", "蓝牙授权"}
    };
    //蓝牙控车错误码
    public static String[][] bluetoothControlError = new String[][]{
            {"701", "指令执行失败"},
            {"702", "指令错误"},
            {"703", "指令系数错误"},
            {"704", "指令参数错误"},
            {"705", "该车不支持此功能"},
            {"711", "汽车未熄火，暂时无法重启"},
            {"712", "汽车未熄火，暂时无法恢复出厂设置"},
            {"713", "心跳流水校验失败"},
            {"714", "固件下载成功"},
            {"715", "固件下载失败"},
            {"716", "固件烧录成功"},
            {"717", "固件烧录失败"},
            {"718", "WIFI名或者密码长度错误"},
            {"719", "蓝牙密钥长度错误"},
            {"720", "蓝牙密钥校验失败"},
            {"721", "设备SN长度错误"},
            {"722", "设备SN校验失败"},
            {"723", "车门未关"},
            {"724", "车辆未熄火"},
            {"725", "车速不为0"},
            {"726", "车灯未关"},
            {"727", "手刹未拉起"},
            {"728", "车窗未关"},
            {"729", "后尾箱未关"},
            {"730", "挡位不为P或者N"},
            {"731", "钥匙未插入"},
            {"732", "钥匙未拔出"},
            {"733", "未感应到钥匙"},
    };

    //哪些页面需要显示货源保护
    public static String[] whichPageNeedGoodsSource = {"找货大厅", "我的货源-发布中", "我的货源-已完成", "我的货源-已取消"};

}
