/*
 * Shows a shop's position on a map in one of three modes, chosen by the intent's "type" extra: 1
 * view, 2 correct, 3 pick a position. onCreate reads the "location", "address" and "shopId" extras
 * into fields and keeps copies of the starting coordinates. Mode 1 draws a marker. Modes 2 and 3
 * centre the map, register a MapChangeListener and start a background reverse lookup through
 * GeocodeTask. On submit, mode 2 posts a correction over HTTP and the result is delivered to the
 * ResultHandler. Every other mode returns the address and the current lat/lng to the caller with
 * result code 25.
 */
package com.velroto.yellowpage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.geocoder.a;
import com.sydedex.mapapi.map.MapActivity;
import com.sydedex.mapapi.map.MapController;
import com.umeng.analytics.MobclickAgent;
import com.velroto.yellowpage.http.HttpRequest;
import com.velroto.yellowpage.http.HttpRequestTask;
import com.velroto.yellowpage.http.NetUtil;
import com.velroto.yellowpage.parser.ResponseParser;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.ThreadPoolManager;
import com.velroto.yellowpage.view.MyCenterPoint;
import com.velroto.yellowpage.view.MyMapView;

import java.util.HashMap;

/**
 * 编辑位置信息
 */
public class SelectLocationActivity extends MapActivity implements
        View.OnClickListener {
    /**
     * Tag used for the LogUtil lines in this activity.
     */
    private static final String TAG = SelectLocationActivity.class
            .getSimpleName();
    private MapController mapController;
    private MyMapView mapView;
    private ImageButton backButton;
    private TextView submitView;
    private MyCenterPoint centerPoint;
    private RelativeLayout bottomLayout;
    TextView addressView;
    private TextView titleView;
    /**
     * 返回时需要传递 'address'字段。因此需要一个变量用于缓存地址名称
     */
    String address;
    /**
     * 地址解析和逆解析工具
     */
    a geocoder;

    /**
     * 页面启动类型：1 查看，2 纠错，3 选择位置
     */
    private int type;

    /**
     * 商户id
     */
    private String shopId;

    /**
     * 提交进度
     */
    ProgressDialog progressDialog = null;
    /**
     * Handler passed to the HTTP task in submitCorrection, so the outcome of the correction
     * request arrives here.
     */
    Handler handler = new ResultHandler(this);

    /**
     * 纠错前后的位置信息
     */
    double lat = 0, lng = 0, originalLat = 0, originalLng = 0;

    /**
     * 在onCreate中完成位置信息查找。
     * 
     * 1.首先需要查找商户的地理位置，并显示当前位置。 2.在弹出的位置提供中心点，并出现一个确定按钮和当前的地址显示。
     * 3.在地图拖动结束后，中心点跳动，上面的地址实时更新。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        LogUtil.i(TAG, "onCreate");

        // bind views
        mapView = (MyMapView) findViewById(R.id.map_view);
        backButton = (ImageButton) findViewById(R.id.btn_filter);
        submitView = (TextView) findViewById(R.id.btn_next);
        bottomLayout = (RelativeLayout) findViewById(R.id.layout_address_bottom);
        centerPoint = (MyCenterPoint) findViewById(R.id.center_point);
        addressView = (TextView) findViewById(R.id.tv_address);
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton.setOnClickListener(this);
        submitView.setOnClickListener(this);

        // get intent
        Intent intent = getIntent();
        // If there is no intent, lat and lng stay 0 and type stays 0, so no case of the switch
        // below matches and nothing is drawn.
        if (intent != null) {
            String coord = intent.getStringExtra("location");
            if (coord != null && coord.length() > 0) {
                // Expects "lat,lng" with latitude first; for example "39.9,116.4" gives lat 39.9
                // and lng 116.4.
                String[] contents = coord.split(",");
                lat = Double.parseDouble(contents[0]); // 纬度
                lng = Double.parseDouble(contents[1]); // 经度
                // Copies of the starting point, compared in onClick to tell whether the user moved
                // the position in mode 2.
                originalLat = lat; // 纠错前的原始坐标
                originalLng = lng;
            }
            // A missing "type" extra falls back to 1, the view-only mode.
            type = intent.getIntExtra("type", 1);
            address = intent.getStringExtra("address"); // 原始的地址信息
            // For example, address "X" with lat 39.9 and lng 116.4 is shown as "X( 39.9,116.4 )".
            if (address != null) {
                // 显示出每个地址的详细经纬度信息。方便查看
                addressView.setText(address.concat("( ").concat(String.valueOf(lat))
                        .concat(",").concat(String.valueOf(lng)).concat(" )"));
            }
            shopId = intent.getStringExtra("shopId");
        }
        LogUtil.i(TAG, "onCreate:" + lat + ">>" + lng);

        // init
        mapView.setVectorMap(true);
        mapView.setBuiltInZoomControls(true);
        mapController = mapView.getController();
        geocoder = new a(this, getResources().getString(R.string.mapkey));
        mapController.setZoom(15);
        // GeoPoint takes integer microdegrees: 39.9 becomes 39900000, and the int cast truncates
        // toward zero.
        GeoPoint point = new GeoPoint((int) (lat * 1E6),
                (int) (lng * 1E6));

        // show info according to start-up type
        switch (type) {
        // 查看商户位置
        case 1: {
            bottomLayout
                    .setBackgroundResource(R.drawable.bg_light_green_rectangle);
            backButton.setImageResource(R.drawable.icon_arrow_back_small_white);
            titleView.setText("商户位置");
            titleView.setTextColor(getResources().getColorStateList(
                    R.color.white));
            submitView.setVisibility(View.GONE);
            centerPoint.setVisibility(View.GONE);

            // The marker is drawn only when both coordinates are positive; otherwise a toast
            // reports bad coordinates and no marker is added.
            if (lat > 0 && lng > 0) {
                showLocation(lat, lng);
            } else {
                Toast.makeText(getApplicationContext(), "经纬度坐标信息有误",
                        Toast.LENGTH_LONG).show();
            }

        }
            break;
        // 纠错
        case 2: {
            titleView.setText("商户位置错误");
            submitView.setVisibility(View.VISIBLE);

            mapController.setCenter(point);
            mapController.setCenter(point);
            // Registered after centering, with this activity and the flag 0.
            mapView.setOnMapViewChangedListener(new MapChangeListener(this, (byte) 0));

            if (lat > 0 && lng > 0) {
                // The reverse lookup runs on the thread pool, not on the UI thread.
                searchAddress(lat, lng);
            } else {
                Toast.makeText(getApplicationContext(), "经纬度坐标信息有误",
                        Toast.LENGTH_LONG).show();
            }
        }
            break;
        // 编辑移动位置
        case 3: {
            titleView.setText("请选择商户位置");
            submitView.setVisibility(View.VISIBLE);

            mapController.setCenter(point);
            // Same listener setup as in mode 2.
            mapView.setOnMapViewChangedListener(new MapChangeListener(this, (byte) 0));

            if (lat > 0 && lng > 0) {
                searchAddress(lat, lng);
            } else {
                Toast.makeText(getApplicationContext(), "经纬度坐标信息有误",
                        Toast.LENGTH_LONG).show();
            }
        }
            break;
        }
    }

    /**
     * 在后台线程中逆解析指定坐标的地址
     */
    final void searchAddress(double latitude, double longitude) {
        // Queues the lookup on the shared thread pool and returns at once; the task receives this
        // activity and both coordinates.
        GeocodeTask task = new GeocodeTask(this, latitude, longitude);
        ThreadPoolManager.getInstance().execute(task);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics session; paired with the call in onPause.
        MobclickAgent.onResume(this); // 友盟统计
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); // 友盟统计
    }

    /**
     * 初始化查看模式
     */
    private void showLocation(double latitude, double longitude) {
        // Clears the overlays first, so repeated calls leave exactly one marker on the map.
        mapView.getOverlays().clear();
        Drawable baseMarker;
        // Mode 1 uses its own marker icon; other modes use a different one.
        if (type == 1) {
            baseMarker = getResources().getDrawable(R.drawable.icon_yg3_nor);
        } else {
            baseMarker = getResources().getDrawable(R.drawable.icon_yg1_nor);
        }
        // Sets the bounds to the drawable's intrinsic size, because a Drawable with empty bounds
        // draws nothing.
        baseMarker.setBounds(0, 0, baseMarker.getIntrinsicWidth(),
                baseMarker.getIntrinsicHeight());
        mapView.getOverlays()
                .add(new MarkerOverlay(this, baseMarker, this));
        // Converted to microdegrees the same way as in onCreate.
        GeoPoint centerPoint = new GeoPoint((int) (latitude * 1E6),
                (int) (longitude * 1E6));
        mapController.setCenter(centerPoint);
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        // Performs the same view lookups and listener setup as the start of onCreate.
        mapView = (MyMapView) findViewById(R.id.map_view);
        backButton = (ImageButton) findViewById(R.id.btn_filter);
        submitView = (TextView) findViewById(R.id.btn_next);
        bottomLayout = (RelativeLayout) findViewById(R.id.layout_address_bottom);
        centerPoint = (MyCenterPoint) findViewById(R.id.center_point);
        addressView = (TextView) findViewById(R.id.tv_address);
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    /**
     * 创建纠错接口调用参数列表
     */
    private HashMap buildCorrectionParams() {
        // Builds a raw map whose values are all strings; lat and lng are the current field values,
        // written as decimal strings by String.valueOf.
        HashMap params = new HashMap();
        params.put("errortype", "mAddress"); // 错误类型 编号
        params.put("shopid", shopId); // 商户id
        params.put("system", "2"); // android系统
        params.put("version", CommonUtil.getAppVersionName(getApplicationContext())); // 版本号
        params.put("uid", CommonUtil.getDeviceID(getApplicationContext())); // 设备ID
        params.put("lat", String.valueOf(lat)); // 纬度
        params.put("lng", String.valueOf(lng)); // 经度
        return params;
    }

    /**
     * 纠错提交
     */
    private void submitCorrection() {
        // The dialog cannot be cancelled by the back key or by touching outside it, so the user
        // stays on the screen while the request runs; it is kept in the progressDialog field.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提交...");
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // The request carries the application context, a ResponseParser and the parameters built
        // above.
        HttpRequest request = new HttpRequest();
        request.context = getApplicationContext();
        request.url = "http://api.directory.example/".concat("correction/");
        request.parser = new ResponseParser();
        request.params = buildCorrectionParams();
        request.method = 1;
        // The task runs on the shared pool and reports to the handler field, not to the calling
        // thread.
        HttpRequestTask task = new HttpRequestTask(getApplicationContext(),
                request, handler);
        ThreadPoolManager.getInstance().execute(task);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts as true so the back key counts as consumed; every other key goes to the
        // superclass.
        boolean result = true;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // Back closes the screen with the same slide animation used by the other exits.
            finish();
            overridePendingTransition(R.anim.activity_top_in,
                    R.anim.activity_bottom_out);
            break;
        default:
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_next:
            // 纠错返回结果
            if (type == 2) {
                // Exact comparison of doubles: when the point has not moved, no request is sent, a
                // success toast is shown and the screen closes without setting a result.
                if (originalLat == lat && originalLng == lng) {
                    Toast.makeText(getApplicationContext(), "您的更改已经提交成功",
                            Toast.LENGTH_SHORT).show();
                    finish();
                    overridePendingTransition(R.anim.activity_top_in,
                            R.anim.activity_bottom_out);
                } else {
                    // Connectivity is checked before the progress dialog appears, so an offline
                    // tap shows only a toast.
                    boolean networkAvailable = NetUtil.hasNetwork(getApplicationContext());
                    if (networkAvailable) {
                        submitCorrection();
                    } else {
                        Toast.makeText(getApplicationContext(), "网络环境不可用", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            } else {
                // 编辑返回结果
                Intent intent = new Intent();
                intent.putExtra("address", address);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                // Callers must check for result code 25 to read these extras.
                setResult(25, intent);
                finish();
                overridePendingTransition(R.anim.activity_top_in,
                        R.anim.activity_bottom_out);
            }
            break;
        case R.id.btn_filter:
            // Finishing without setResult leaves the caller with RESULT_CANCELED.
            finish();
            overridePendingTransition(R.anim.activity_top_in,
                    R.anim.activity_bottom_out);
            break;
        default:
            break;
        }
    }
}
