/*
 * Static helpers and constants used across the app. The constants cover RxBus event codes, network
 * error codes, goods and order states and payment types, and the helpers build layout managers,
 * Glide options, share actions, picture pickers and push registrations. Login state lives in the
 * static MainActivity.mBean, which is shared by several methods here: initLogin fills it and then
 * runs the push alias, first-login dialog and refresh events. outLogin clears it, and
 * startService, isImprove, LoginPush, showFirstLogin and RegisterXMPush read it. Value helpers
 * such as getInt and getLong turn loosely typed response fields into numbers, with -1 as the
 * fallback.
 */
package com.zenbetec.battgw.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Process;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.DeleteTokenHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ContextUtil;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.activity.LoginActivity;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.activity.WebActivity;
import com.zenbetec.battgw.app.MyApplication;
import com.zenbetec.battgw.bean.LoginActionBean;
import com.zenbetec.battgw.bean.MyMenuBean;
import com.zenbetec.battgw.bean.TelBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.net.NetManager;
import com.zenbetec.battgw.socket.ChatActivity;
import com.zenbetec.battgw.socket.SocketService;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

public class Local {
    /**
     * dir and apkName together give the download path used by getApkFile, under
     * FileUtils.SDCardPathRoot.
     */
    public static String dir="battgw",version="2.0.0",apkName="battgw.apk";
    public static SSLSocketFactory sslSocketFactory;
    public static final String ORDER_TYPE_GROUP ="1" ,ORDER_TYPE_PERSONAL ="0";
    public static final int GOODS_STATUS_SPELL_N =0 ,GOODS_STATUS_SPELL_Y =1;
    public static final int MSG_TYPE_TXT=0,MSG_TYPE_IMG=1,IM_CODE=126;
    public static final String SOCKET_SERVICE_ID="999999999";
    public static final int CHAT_MENU_IMG=1,CHAT_MENU_CARMER=2;
    /**
     * Event codes posted through RxBus.getDefault(); subscribers match on the number, so every RX_
     * value in this class must stay distinct (17 to 25, 32 to 43 and 48 to 52 are taken).
     */
    public static final int RX_WXPAY_SUCCESS =22,RX_WXPAY_ERROR =23,RX_ADDRESS_REFRESH=24,
            RX_ORDER_REFRESH=25,RX_SELECT_ADDRESS=20,RX_SELECT_INVOICE=21,RX_ADD_CART=17,
            RX_CART_REFRESH=19,RX_ADD_GROUP_ERROR=18,RX_GROUP_LIST_REFRESH=33,RX_ORDER_INFO_REFRESH=32;
    public static final int RX_SALE_LIST_REFRESH=34,RX_FINISH_SETTING=35,RX_SELECT_TAB_1=36,
            RX_COLLECT_REFRESH=37,RX_MINE_REFRESH=38,RX_RESERVE_REFRESH=39,RX_SALE_INFO_REFRESH=40,
            RX_SALE_CANCEL=41,RX_HOME_PAGE_REFRESH=52;
    public static final int RX_SOCKET_GET_MSG=42,RX_SOCKET_LINK_ERROR=43,RX_SOCKET_LINK_SUCCESS=48,RX_SOCKET_LINK_BREAK=49,RX_SOCKET_SEND_MSG_SUCCESS=50,RX_SOCKET_SEND_MSG_ERROR=51;


    /**
     * Error codes that mirror HTTP statuses where one exists; DEFAULT_ERROR and HOST_ERROR are
     * app-specific values.
     */
    public static final int NET_ERROR = 504,REQUEST_ERROR = 400,CERTIFICATE_ERROR = 403,
            TIME_OUT_ERROR = 408,URL_ERROR = 404,DEFAULT_ERROR = 999,HOST_ERROR = 666;

    /**
     * VERSION_UPDATE is 0, not the lowest "no update" value, so these must be compared by name and
     * never by order.
     */
    public static final int NO_VERSION_UPDATE = 2,VERSION_UPDATE = 0,VERSION_UPDATE_FORCE = 1;

    public static final int NET_SUCCESS_CODE = 1;
    public static final int GOODS_STATUS_NORMAL = 0;
    public static final int GOODS_STATUS_HOT = 1,GOODS_STATUS_NEW = 2,GOODS_STATUS_SPELL = 3,
            GOODS_STATUS_RESERVE = 4,GOODS_STATUS_KILL = 5;

    public static final int ORDER_STATUS_WAIT_PAY = 0;
    public static final int ORDER_STATUS_WAIT_DELIVER = 1,ORDER_STATUS_WAIT_SIGN = 2,
            ORDER_STATUS_FINISH = 3,ORDER_STATUS_CLOSE = 4,ORDER_STATUS_WAIT_GROUP = 5;

    public static final int aliPay=1,wxPay=2;

    /**
     * The returned File always points at dir/apkName; the directory and an empty file are created
     * only when the file is missing. An IOException is printed and the File is still returned, so
     * callers cannot tell from the result that creation failed.
     */
    public static File getApkFile(){
        File file=new File(FileUtils.SDCardPathRoot + dir + File.separator + apkName);
        if (!FileUtils.isSDFileExist(dir,apkName)){
            FileUtils.creatSDDir(dir);
            try {
                FileUtils.creatSDFile(dir,apkName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public static LinearLayoutManager getHorizontalManager(Context context){
        return new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
    }

    public static LinearLayoutManager getVerticalManager(Context context){
        return new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
    }

    /**
     * num is the span count handed to CustomGridLayoutManager.
     */
    public static CustomGridLayoutManager getGridLayoutManager(Context context,int num){
        return new CustomGridLayoutManager(context,num);
    }

    /**
     * A fresh list is built on each call, so callers may modify it; all five entries share the
     * launcher icon.
     */
    public static List<MyMenuBean> getOrderMenuList() {
        List<MyMenuBean> beans=new ArrayList<>();
        beans.add(new MyMenuBean(R.mipmap.ic_launcher,"菜单1"));
        beans.add(new MyMenuBean(R.mipmap.ic_launcher,"菜单2"));
        beans.add(new MyMenuBean(R.mipmap.ic_launcher,"菜单3"));
        beans.add(new MyMenuBean(R.mipmap.ic_launcher,"菜单4"));
        beans.add(new MyMenuBean(R.mipmap.ic_launcher,"菜单5"));
        return beans;
    }

    public static List<MyMenuBean> getServiceMenuList() {
        List<MyMenuBean> beans=new ArrayList<>();
        beans.add(new MyMenuBean(R.mipmap.ic_launcher,"服务1"));
        beans.add(new MyMenuBean(R.mipmap.ic_launcher,"服务2"));
        beans.add(new MyMenuBean(R.mipmap.ic_launcher,"服务3"));
        beans.add(new MyMenuBean(R.mipmap.ic_launcher,"服务4"));
        return beans;
    }



    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context, start
     * WebActivity. The URL travels under the "html" extra and the title under "title".
     */
    public static void startWeb(Context context,String url,String title){
        Intent intent=new Intent(context,WebActivity.class);
        intent.putExtra("html",url);
        intent.putExtra("title",title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The same loading icon serves as both placeholder and error image.
     */
    public static RequestOptions DefaultOptions(){
        return new RequestOptions()
                .placeholder(R.mipmap.icon_loading)
                .error(R.mipmap.icon_loading);
    }

    public static RequestOptions circleOptions(){
        return RequestOptions.bitmapTransform(new CircleCrop());
    }

    /**
     * dp is the corner radius given to CornerTransform; the four flags go to setExceptCorner in
     * the order top-left, top-right, bottom-left, bottom-right.
     */
    public static RequestOptions circleRoundOptions(Context context,float dp,boolean topLeft,
                                                    boolean topRight,boolean bottomLeft,boolean bottomRight){
        CornerTransform transformation = new CornerTransform(context, dp);
        transformation.setExceptCorner(topLeft, topRight, bottomLeft, bottomRight);
        return RequestOptions.bitmapTransform(transformation);
    }

    /**
     * Opens the share panel with QQ, WeChat, WeChat Moments and QZone. The thumbnail comes from
     * img: null gives the launcher icon, an Integer is taken as a drawable resource id, and a
     * String goes to the UMImage String constructor.
     */
    public static void startShare(final Activity activity,String title, Object img, String text, String url){
        UMImage image = null;
        if (img==null){
            image=new UMImage(activity,R.mipmap.ic_launcher);
        }else {
            if (img instanceof Integer){
                image=new UMImage(activity,(Integer)img);
            }
            if (img instanceof String){
                image=new UMImage(activity,(String)img);
            }
        }
        // A missing url toasts "link empty" and carries on with null.
        if (!(url instanceof String)||url==null){
            DialogUtils.toast(activity,"链接为空，请重试");
            url=null;
        }
        UMWeb umWeb = new UMWeb(url);
        // The card title is filled from text and the description from title, so callers pass their
        // arguments in that crossed order.
        umWeb.setTitle(text);//标题
        image.compressStyle = UMImage.CompressStyle.SCALE;
        umWeb.setThumb(image);  //缩略图
        umWeb.setDescription(title);//描述
        new ShareAction(activity).withMedia( umWeb )
                .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Each outcome except onStart shows its own toast: success, failure or
                        // cancelled.
                        DialogUtils.toast(activity,"分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        DialogUtils.toast(activity,"分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        DialogUtils.toast(activity,"分享取消");
                    }
                })
                .open();
    }

    /**
     * Builds the same web card as startShare but without opening anything, so Share can send it to
     * one chosen platform; the image and url rules are the same as in startShare.
     */
    public static UMWeb getMedia(final Activity activity, String title, Object img, String text, String url){
        UMImage image = null;
        if (img==null){
            image=new UMImage(activity,R.mipmap.ic_launcher);
        }else {
            if (img instanceof Integer){
                image=new UMImage(activity,(Integer)img);
            }
            if (img instanceof String){
                image=new UMImage(activity,(String)img);
            }
        }
        if (!(url instanceof String)||url==null){
            DialogUtils.toast(activity,"分享失败，请重试");
            url=null;
        }
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(text);//标题
        image.compressStyle = UMImage.CompressStyle.SCALE;
        umWeb.setThumb(image);  //缩略图
        umWeb.setDescription(title);//描述
        return umWeb;
    }

    /**
     * Success is silent here, while both error and cancel show the same failure toast.
     */
    public static UMShareListener getUmShareListener(final Context context){
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                DialogUtils.toast(context,"分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                DialogUtils.toast(context,"分享失败");
            }
        };
    }

    /**
     * Multi-select gallery that also offers a camera tile. selectList marks images that are
     * already chosen, and maxSel caps the count with at least 1 required. The result comes back to
     * the activity's onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    public static void initSelPhoto(final Activity activity, List<LocalMedia> selectList, int maxSel){
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxSel)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".JPEG")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .hideBottomControls(true)// 是否隐藏uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .selectionMedia(selectList)// 传入已选图片 List<LocalMedia> list
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验 true or false
                .minimumCompressSize(80)// 小于80kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .cropCompressQuality(60)// 裁剪压缩质量 int
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Uses the same request code as the gallery pickers, so one onActivityResult branch handles
     * both camera and gallery results.
     */
    public static void initCamera(final Activity activity){
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Single-image variant with no camera tile and three columns per row; images under 100 KB are
     * left uncompressed.
     */
    public static void initSelPhoto(Activity activity){
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.3f)// glide 加载图片大小 0~1之间
                .isGif(false)// 是否显示gif图片 true or false
                .compress(true)// 是否压缩 true or false
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .cropWH(200, 200)// 裁剪宽高 int
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Binds the device to a JPush alias, such as the user id, with an empty tag set. A null or
     * empty alias returns early, so this method never clears an alias; outLogin does that
     * directly.
     */
    public static void setJPushAlias(Context context, String alias){
        if (alias==null||alias.isEmpty()){
            return;
        }
        JPushInterface.setAliasAndTags(context.getApplicationContext(), alias, new HashSet<String>() , new TagAliasCallback() {
            @Override
            public void gotResult(int status, String tag, Set<String> tags) {
                Log.d("JPush","status:"+status);
                Log.d("JPush","alias:"+tag);
                Log.d("JPush","tags:"+tags.toString());
            }
        });
    }

    /**
     * Logout clears the saved password but keeps login_mobile, switches the UI to the first tab
     * and unbinds the JPush alias by setting it to "". AddAuthorization runs only after mBean is
     * nulled, the reverse of initLogin, which calls it right after setting mBean.
     */
    public static void outLogin(Context context){
        PUB.SharedPreferences(context,"login_password","");
        RxBus.getDefault().post(new Event<>(RX_SELECT_TAB_1));
        JPushInterface.setAliasAndTags(context, "", new HashSet<String>(),null);
        MainActivity.mBean=null;
        NetManager.getInstance().AddAuthorization();
    }

    /**
     * The push alias is the logged-in user's id as a string, for example id 42 gives alias "42";
     * nothing happens when no user is logged in.
     */
    public static void LoginPush(Activity activity){
        if (MainActivity.mBean!=null){
            setJPushAlias(activity,""+MainActivity.mBean.getData().getId());
        }
    }

    /**
     * Shrinks an image in place. It decodes a reduced bitmap, deletes the original file, then
     * writes the bitmap back to the same path as JPEG at quality 70. The decode comes before the
     * delete so the pixels are already in memory when the file goes. It returns false if decoding
     * yields null or the write throws, and true once the bytes are flushed and closed.
     */
    public static boolean compress(String pathName){
        Bitmap bitmap= FileUtils.getSmallBitmap(pathName);
        if (bitmap == null) {
            return false;
        }
        try {
            FileUtils.deleteTheFile(new File(pathName));
        }catch (Exception e){

        }
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] buff=baos.toByteArray();
        try {
            FileOutputStream fos=new FileOutputStream(new File(pathName));
            fos.write(buff);
            fos.flush();
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one, normally the main thread.
     */
    public static void showFirstLogin(){
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 2-second delay lets login finish and an activity come to the front. mBean is
                // checked again because a logout may have happened in the meantime.
                if (MainActivity.mBean==null){
                    return;
                }
                try {
                    // The dialog appears only when firstLogin is exactly "0"; a null field throws
                    // and is caught below, so no dialog is shown.
                    if (MainActivity.mBean.getData().getFirstLogin().equals("0")){
                        DialogUtils.getInstance().alertFirstLogin(
                                MyApplication.getInstance().getCurrentActivity(),
                                MainActivity.mBean.getData().getCouponMoney()+"",
                                MainActivity.mBean.getData().getUserNum()+""
                        );
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },2000);
    }

    /**
     * Public static state; PhoneInfo() just returns it, so whoever assigns the field decides what
     * callers see.
     */
    public static String PhoneInfo="";

    public static String PhoneInfo(){
        return PhoneInfo;
    }

    /**
     * Asks the server whether support goes by phone or by chat. A charOrTel of "1" dials
     * MainActivity.tel. Any other value needs a logged-in user and otherwise sends them to
     * LoginActivity. When chat is allowed, the server's chat host and port overwrite
     * SocketService's static settings before ChatActivity starts.
     */
    public static void startService(final Activity activity){
        NetApi.chatType("android",new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String data) {
                TelBean bean=new Gson().fromJson(data,TelBean.class);
                if (bean.getData().getCharOrTel().equals("1")){
                    SystemUtils.callPhone(activity, MainActivity.tel);
                }else {
                    if (MainActivity.mBean==null){
                        DialogUtils.toast(activity,"请先登录");
                        activity.startActivity(new Intent(activity,LoginActivity.class));
                        return;
                    }
                    if (bean.getData().getChartIP()!=null){
                        SocketService.netAddress=bean.getData().getChartIP();
                    }
                    if (bean.getData().getChartPort()!=null){
                        // The port goes through getInt, so a non-numeric string sets the port to
                        // -1.
                        SocketService.port=Local.getInt(bean.getData().getChartPort());
                    }
                    activity.startActivity(new Intent(activity,ChatActivity.class));
                }
            }

            @Override
            public void onError(int code, String desc) {
                DialogUtils.toast(activity,desc);
            }
        },activity));
    }

    /**
     * Only runs when OSHelper reports "sys_emui". It connects the HMS agent and then requests a
     * push token; both result codes are ignored here.
     */
    public static void connectHW(Activity activity){
        if (OSHelper.getSystem().equals("sys_emui")){
            HMSAgent.connect(activity, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                }
            });
            HMSAgent.Push.getToken(new GetTokenHandler() {
                @Override
                public void onResult(int rtnCode) {
                    // 调用获取接口后的结果码
                }
            });
        }
    }

    /**
     * Releases the push token stored in MainActivity.hwToken, under the same "sys_emui" check as
     * connectHW.
     */
    public static void deleteHW(){
        if (OSHelper.getSystem().equals("sys_emui")){
            HMSAgent.Push.deleteToken(MainActivity.hwToken, new DeleteTokenHandler() {
                @Override
                public void onResult(int rtnCode) {
                    // 调用删除接口后的结果码
                }
            });
        }
    }

    /**
     * App credentials passed to MiPushClient.registerPush.
     */
    private static String XMAppID="YOUR_XIAOMI_APP_ID";
    private static String XMAppKey="YOUR_XIAOMI_APP_KEY";

    /**
     * Only runs on "sys_miui". Registration happens only in the main process, while any other
     * process sets the MiPush alias to the user id, which reads MainActivity.mBean.
     */
    public static void RegisterXMPush(){
        if (OSHelper.getSystem().equals("sys_miui")){
            if (shouldInit()){
                MiPushClient.registerPush(MyApplication.getInstance(), XMAppID, XMAppKey);
            }else {
                MiPushClient.setAlias(MyApplication.getInstance(),MainActivity.mBean.getData().getId()+"",null);
            }
        }
    }

    /**
     * True only when the running process list holds an entry with this process's pid whose name
     * equals the package name. The main process takes the package name as its name, so secondary
     * processes return false.
     */
    private static boolean shouldInit() {
        ActivityManager am = ((ActivityManager) MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = ContextUtil.getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A successful login parses the response into MainActivity.mBean and then refreshes
     * authorization. It saves mobile and password to preferences, reports the sign-in to analytics
     * by user id, binds the push alias and schedules the first-login dialog. The order matters:
     * LoginPush and showFirstLogin read mBean, so it is set first. RX_MINE_REFRESH and RX_ADD_CART
     * then tell listening screens to reload. Errors are ignored.
     */
    public static void initLogin(final String mobile, final String password, final Activity activity){
        NetApi.Login(mobile, password, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String data) {
                LoginActionBean bean=MainActivity.mBean=new Gson().fromJson(data, LoginActionBean.class);
                NetManager.getInstance().AddAuthorization();
                PUB.SharedPreferences(activity.getApplicationContext(),"login_mobile",mobile);
                PUB.SharedPreferences(activity.getApplicationContext(),"login_password",password);
                MobclickAgent.onProfileSignIn(String.valueOf(bean.getData().getId()));
                Local.LoginPush(activity);
                Local.showFirstLogin();
                RxBus.getDefault().post(new Event<>(RX_MINE_REFRESH));
                RxBus.getDefault().post(new Event<>(RX_ADD_CART));
            }

            @Override
            public void onError(int code, String desc) {

            }
        }));
    }

    /**
     * endTime is in Unix seconds. A time that is past or equal to now gives "ended". Otherwise 24
     * hours or more shows whole days (90000 s left gives hours 25, days 1, "1 day left"), and less
     * than a day shows whole hours, at least 1 (1800 s left gives 0 hours, clamped to "1 hour
     * left").
     */
    public static String GetRealTime(int endTime){
        int systemTime = (int) (System.currentTimeMillis() / 1000L);
        if (endTime<=systemTime){
            return "已结束";
        }else {
            int left=endTime-systemTime;
            int hours=left/60/60;
            int days=left/24/60/60;
            if (hours>=24){
                return "剩"+days+"天";
            }else {
                hours=hours<1?1:hours;
                return "剩"+hours+"时";
            }
        }
    }

    /**
     * Counts down from all to 0, one value per second, starting at once. interval emits 0, 1, 2
     * and so on, take(all+1) keeps all+1 values, and map turns each t into all−t, so all=3 logs 3,
     * 2, 1, 0. Values arrive on the main thread.
     */
    public static Disposable CountDown(final long all){
        // A one-element array lets the anonymous observer store the Disposable, which a plain
        // local could not do; RxJava calls onSubscribe during subscribe(), so the slot is filled
        // before the return below.
        final Disposable[] disposable = {null};
        Observable.interval(0,1, TimeUnit.SECONDS).take(all+1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long time)throws Exception {
                        return all-time;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable d) throws Exception {

                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable[0] =d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        Log.i("TAG","倒计时："+aLong);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return disposable[0];
    }

    /**
     * Shares straight to one platform without the panel, always using the launcher icon as
     * thumbnail; only errors and cancels give feedback.
     */
    public static void Share(final Activity activity,SHARE_MEDIA share_media, String title,String text,String url){
        new ShareAction(activity)
                .setPlatform(share_media)
                .withMedia(Local.getMedia(activity,title,R.mipmap.ic_launcher,text,url))
                .setCallback(Local.getUmShareListener(activity))
                .share();
    }

    /**
     * null clears the view, a String is set as is, and any other object is shown through its
     * toString() by string concatenation.
     */
    public static void setText(TextView textView,Object object){
        if (object==null){
            textView.setText("");
            return;
        }
        if (object instanceof String){
            textView.setText((String)object);
        }else {
            try {
                textView.setText(""+object);
            }catch (Exception e){

            }
        }
    }

    /**
     * Accepts an Integer or a numeric String ("12" gives 12). null, non-numeric text ("abc") and
     * other types, including Long, all give -1.
     */
    public static int getInt(Object object){
        int value=-1;
        if (object==null){
            return value;
        }
        if (object instanceof Integer){
            return (Integer) object;
        }
        if (object instanceof String){
            try {
                value = Integer.parseInt((String) object);
            }catch (Exception e){

            }
        }
        return value;
    }

    /**
     * Same rules as getInt but for long: only a Long or a numeric String converts, so an Integer
     * gives -1.
     */
    public static long getLong(Object object){
        long value=-1;
        if (object==null){
            return value;
        }
        if (object instanceof Long){
            return (Long) object;
        }
        if (object instanceof String){
            try {
                value = Long.parseLong((String) object);
            }catch (Exception e){

            }
        }
        return value;
    }

    /**
     * Gate for actions that need a verified account, returning true only when userStatus is 1.
     * With no login the user is sent to LoginActivity, status 0 opens the certificate dialog, and
     * any other status shows the "verification in progress" toast.
     */
    public static boolean isImprove(Activity activity){
        LoginActionBean bean=MainActivity.mBean;
        if (bean==null){
            DialogUtils.toast(activity,"请先登录");
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return false;
        }
        if (bean.getData().getUserStatus()==0){
            DialogUtils.getInstance().alertCertificate(activity);
            return false;
        }else if (bean.getData().getUserStatus()==1){
            return true;
        }else {
            DialogUtils.toast(activity,"您账号正在认证中");
            return false;
        }
    }

    /**
     * Sizes barView to full width and the status bar's height and gives it a fixed gray. It builds
     * LinearLayout.LayoutParams, so the view's parent is expected to be a LinearLayout.
     */
    public static void setBar(Activity activity, TextView barView){
        int statusbar_height = SystemUtils.getStatusBarHeight(activity);
        LinearLayout.LayoutParams layoutParam1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusbar_height);
        barView.setLayoutParams(layoutParam1);
        barView.setBackgroundColor(Color.parseColor("#d0d1d4"));
    }


}
