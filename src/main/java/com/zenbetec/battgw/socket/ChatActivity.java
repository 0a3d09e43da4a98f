/*
 * Customer-service chat screen. It loads history pages from NetApi.ChatRecord and prepends each
 * older page as the user pulls the list down from the top. Typed text goes out as Message JSON
 * through the static SocketService.sendMsg, and incoming socket messages arrive as RxBus events
 * that sendSuccess appends. msgList and imgList are shared by reference with chatAdapter, so every
 * change to msgList is followed by a matching notify call, and imgList keeps the previewable image
 * urls in display order. initView must run before initListener and initData, because both use the
 * adapters and lists it creates.
 */
package com.zenbetec.battgw.socket;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.activity.IMGPreviewActivity;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.adapter.ChatMenuAdapter;
import com.zenbetec.battgw.base.ChatBaseActivity;
import com.zenbetec.battgw.bean.ChatMenuBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.SystemUtils;
import com.zenbetec.battgw.view.KeyboardLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天室界面
 */

public class ChatActivity extends ChatBaseActivity {

    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.rv_chat)
    RecyclerView recyclerView;//内容

    @BindView(R.id.ll_img_select)
    LinearLayout ll_img;//  图片、拍照

    @BindView(R.id.rv_menu)
    RecyclerView rv_menu;//功能选择布局

    @BindView(R.id.rl_root)
    KeyboardLayout rl_root;//键盘监听


    /**
     * Only its class is used, to build serviceIntent; sending goes through the static
     * SocketService.sendMsg.
     */
    SocketService socketService;// socket
    Intent serviceIntent;//服务

    BaseChatAdapter chatAdapter;
    /**
     * The adapter holds this same list, so every add here must be followed by a notify call, or
     * the rows and the data drift apart.
     */
    List<Message> msgList;

    //界面功能布局
    List<ChatMenuBean> menuItems;
    ChatMenuAdapter menuAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        useRxBus();
        setTitleText("在线客服");
        msgList = new ArrayList<>();
        imgList = new ArrayList<>();
        // Seconds since the epoch, fixed once when the screen opens and sent unchanged with every
        // history page request.
        currentTime = System.currentTimeMillis() / 1000;
        menuItems = new ArrayList<>();
        //图片、相机菜单
        menuItems.add(new ChatMenuBean("图片", R.mipmap.icon_chat_menu_img, Local.CHAT_MENU_IMG));
        menuItems.add(new ChatMenuBean("相机", R.mipmap.icon_chat_menu_carmer, Local.CHAT_MENU_CARMER));
        recyclerView.setLayoutManager(Local.getVerticalManager(this));
        // The adapter gets the same msgList and imgList objects, not copies. MainActivity.mBean
        // must already be set here, and the user avatar falls back to icon_default when the photo
        // is null.
        chatAdapter = new BaseChatAdapter(msgList, imgList, R.mipmap.icon_service,
                (MainActivity.mBean.getData().getPhoto()==null)? R.mipmap.icon_default:MainActivity.mBean.getData().getPhoto()
        );
        recyclerView.setAdapter(chatAdapter);
        menuAdapter = new ChatMenuAdapter(menuItems);
        // A grid of 5 columns holding the 2 menu entries added above.
        rv_menu.setLayoutManager(Local.getGridLayoutManager(this, 5));
        rv_menu.setAdapter(menuAdapter);
    }


    @Override
    public void initData() {
        if (socketService == null) {
            socketService = new SocketService();
        }
        // Getting the history and starting the service are independent; the history request does
        // not wait for the socket.
        serviceIntent = new Intent(this, socketService.getClass());
        //获取历史记录
        getChatHistory();
        startService(serviceIntent);
    }


    @Override
    public void initListener() {
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed, so whitespace-only text counts as empty and nothing is sent.
                String sendContent = edtContent.getText().toString().trim();
                if(sendContent.isEmpty())return;
                // contenType "0" is a text message; build() then fills in the sender, device type,
                // time and receiver.
                Message msg = new Message.Builder()
                        .contenType("0")
                        .text(sendContent)
                        .build();

                // Sending is fire-and-forget here; the message is not added to the list now, it
                // appears only when the socket echoes it back as RX_SOCKET_GET_MSG.
                SocketService.sendMsg(new Gson().toJson(msg));
                //发送完消息清空
                if (edtContent != null) {
                    edtContent.setText("");
                }
            }
        });

        //点击recycleview时关闭键盘
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    SystemUtils.hideKeyboard(ChatActivity.this);
                    ll_img.setVisibility(View.GONE);
                }
                // Returning false lets the RecyclerView still scroll on the same touch.
                return false;
            }
        });


        //点击图片、拍照
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch is on the menu id given in initView, not on position: CHAT_MENU_IMG
                // opens the gallery, CHAT_MENU_CARMER the camera.
                switch (menuItems.get(position).getMenuID()) {
                    case Local.CHAT_MENU_IMG:
                        Local.initSelPhoto(ChatActivity.this);
                        break;
                    case Local.CHAT_MENU_CARMER:
                        Local.initCamera(ChatActivity.this);
                        break;
                }
            }
        });

        //键盘布局改变时相应事件
        rl_root.setOnKeyboardStateListener(new KeyboardLayout.onKeyboardChangeListener() {
            @Override
            public void onKeyBoardStateChange(int state) {
                switch (state) {
                    //键盘弹出
                    case KeyboardLayout.KEYBOARD_STATE_SHOW:
                        keyboardShow = true;
                        scrollBottom();
                        //隐藏图片选择界面
                        ll_img.setVisibility(View.GONE);
                        break;
                    //键盘收起
                    case KeyboardLayout.KEYBOARD_STATE_HIDE:
                        keyboardShow = false;
                        break;
                    default:
                        break;
                }
            }
        });


        chatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //本地图片不进行放大
                if(msgList.get(position).getImageUrl() instanceof File)return;
                // The preview gets every String url in imgList, and the "index" extra is the
                // tapped url itself, not a list position.
                IMGPreviewActivity.list = imgList;
                Intent intent = new Intent(ChatActivity.this, IMGPreviewActivity.class);
                intent.putExtra("index", (String) msgList.get(position).getImageUrl());
                startActivity(intent);
            }
        });

        //加载更多
        chatAdapter.setUpFetchEnable(true);
        chatAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                //加载更多（非首次加载）
                if (chatAdapter.isUpFetchEnable() && !isGet) {
                    // isGet blocks overlapping requests while one page is still loading; the
                    // callbacks in getChatHistory clear it.
                    isGet = true;
                    synchronized (this) {
                        getChatHistory();
                    }
                }
            }
        });
    }

    /**
     * Starts at 1 and goes up by one only after a non-empty page, so an empty or failed page is
     * never skipped.
     */
    private int pageIndex = 1;//页数
    private boolean isGet = false;//是否正在获取数据
    private long currentTime;

    //获取历史聊天记录
    private void getChatHistory() {
        // Page number and start time are sent as strings.
        NetApi.ChatRecord(NetApi.getUserID(), "" + pageIndex, "" + currentTime,
                new NetDisposable(new OnNetListener() {
                    @Override
                    public void onSuccess(String result) {
                        //关闭刷新动画
                        if (chatAdapter.isUpFetching()) {
                            chatAdapter.setUpFetching(false);
                            isGet = false;
                        }
                        // For later pages isGet is cleared even when the adapter was no longer in
                        // its fetching state, so the next pull can request again.
                        if(pageIndex!=1){ isGet = false;}

                        List<Message> list = HistoryGson2List(result);
                        // An empty page turns off pull-to-load for the rest of this screen's life.
                        if (list.isEmpty()) {
                            chatAdapter.setUpFetchEnable(false);
                        } else {
                            // Older messages go in at the top. For example, with 3 rows shown and
                            // a page of 20, the new rows take positions 0 to 19 and the old ones
                            // move to 20 to 22. The page's own order becomes the display order.
                            msgList.addAll(0, list);
                            chatAdapter.notifyItemRangeInserted(0, list.size());
                            if (pageIndex == 1) {
                                // Only the first page jumps to the newest message; later pages
                                // keep the user's scroll position.
                                scrollBottom();
                            }
                            pageIndex++;
                            //设置图片列表
                            setImgList(0,list);
                        }
                    }

                    @Override
                    public void onError(int status, String errorMessage) {
                        if (chatAdapter.isUpFetching()) {
                            isGet = false;
                            chatAdapter.setUpFetching(false);
                        }
                        // After any failure no further history is requested until the screen is
                        // opened again.
                        chatAdapter.setUpFetchEnable(false);
                    }
                }));
    }

    private List<Object> imgList;

    /**
     * Copies the imageUrl of each contenType "1" message in list order into imgList at index, so
     * imgList keeps the same order as msgList. Every message in list must have a non-null
     * contenType.
     */
    private void setImgList(int index,List<Message> list){
            List<Object> imgs = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getContenType().equals("1")) {
                    imgs.add(list.get(i).getImageUrl());
                }
            }
            imgList.addAll(index,imgs);
    }


    private boolean keyboardShow;

    @Override
    public void onEvent(Event event) {
        // RX_SOCKET_GET_MSG is an incoming socket message, RX_SOCKET_SEND_MSG_ERROR a send failure,
        // RX_SOCKET_LINK_ERROR a connect failure; other codes are ignored.
        switch (event.getCode()) {
            //接收到的消息
            case Local.RX_SOCKET_GET_MSG:
                // The event data must be a JSON String. A parse failure, or any exception thrown
                // from sendSuccess, is printed and the message is dropped.
                String msg = (String) event.getData();
                try {
                    Message message = new Gson().fromJson(msg, Message.class);
                    sendSuccess(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            //发送失败
            case Local.RX_SOCKET_SEND_MSG_ERROR:
                if (edtContent != null) {
                    // The input is cleared here as well, although the send path has already
                    // cleared it.
                    edtContent.setText("");
                }
                DialogUtils.toast(this, "消息发送失败，请退出重试");
                break;
            //连接失败
            case Local.RX_SOCKET_LINK_ERROR:
                DialogUtils.toast(this, "连接失败，请退出重试");
                break;
        }
    }

    @OnClick({R.id.iv_select, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //进入图片选择界面
            case R.id.iv_select:
                // The keyboard is hidden first and the image panel is shown 100 ms later; a second
                // tap hides the panel and brings the keyboard back.
                if (ll_img.getVisibility() == View.GONE) {
                    SystemUtils.hideKeyboard(ChatActivity.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ll_img.setVisibility(View.VISIBLE);
                            scrollBottom();
                        }
                    }, 100);
                } else {
                    ll_img.setVisibility(View.GONE);
                    SystemUtils.showKeyboard(this, edtContent);
                }
                break;
            case R.id.ll_right:
                SystemUtils.callPhone(this, MainActivity.tel);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only CHOOSE_REQUEST is handled, and only the first picked item's compressed path is
        // used. The image is shown here as a local File message and is not passed to the socket in
        // this method.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //图片选择结果
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Message sendMsg = new Message.Builder()
                            .imageUrl(new File(selectList.get(0).getCompressPath()))
                            .contenType("1")
                            .build();
                    sendSuccess(sendMsg);
                    break;
            }
        }
    }

    /**
     * Appends a message to the chat unless it is a first-login notice or a String image url
     * already listed. It also adds String image urls to imgList and scrolls to the newest row.
     */
    private void sendSuccess(Message msg) {
         //首次登录的消息不显示
        boolean firstLogin = false;
        try {
            // A fristLogin of "1" hides the message; null or any other value shows it.
            firstLogin = !(msg.getFristLogin()==null)&&msg.getFristLogin().equals("1");
        }catch (Exception e){ return; }
        if(firstLogin)return;
        //已经发过的图片先别显示
        boolean isSend = false;
        if(msg.getContenType()!=null){
            // A non-numeric contenType throws NumberFormatException out of this method. When the
            // message comes from onEvent, that exception is caught there and the message is
            // dropped.
            isSend = Integer.parseInt(msg.getContenType()) == Local.MSG_TYPE_IMG && (msg.getImageUrl() instanceof String);
        }
        if(isSend){
            String url = (String)msg.getImageUrl();
            boolean listed = false;
            // Every row is checked; a String url equal to one already shown drops the message, so
            // a repeat of the same image appears once. A locally picked image is a File, which
            // never equals a String url.
            for (int i = 0; i < msgList.size(); i++) {
                // A listed imageUrl is a String, a File (a local image) or null; only an equal
                // String url matches.
                Object item = msgList.get(i).getImageUrl();
                if(item != null && item.equals(url)){
                    listed = true;
                }
            }
            if(listed)return;
        }

        msgList.add(msg);
        chatAdapter.notifyItemInserted(msgList.size() - 1);

        // Only server urls (Strings) are previewable; local File images stay out of imgList.
        if (msg.getContenType().equals("1")&& (msg.getImageUrl() instanceof String)) {
            imgList.add(msg.getImageUrl());
        }

        scrollBottom();
    }

    private void scrollBottom() {
        if (recyclerView != null && msgList != null) {
            recyclerView.scrollToPosition(msgList.size() - 1);
        }
    }

    //把服务返回的聊天内容的json中dataList提取转换为list对象
    private List<Message> HistoryGson2List(String historyString) {
        List<Message> msgList = new ArrayList<>();
        try {
            JSONArray dataList = new JSONObject(historyString)
                    .getJSONObject("data").getJSONArray("dataList");
            if (dataList.length() == 0) //这样保证了不会返回null
                return msgList;
            for (int i = 0; i < dataList.length(); i++) {
                msgList.add(new Gson().fromJson(dataList.get(i).toString(), Message.class));
            }
            return msgList;
        } catch (JSONException je) {
            return msgList; //保证返回值
        }
    }



    @Override
    protected void onDestroy() {
        // Stops the service started in initData; the socket lives only as long as this screen.
        super.onDestroy();
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
    }
}
